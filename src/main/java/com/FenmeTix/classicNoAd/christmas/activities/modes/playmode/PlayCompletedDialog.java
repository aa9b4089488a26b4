/*
 * Shows the end-of-song summary for play mode: a line of text with the truncated correctness
 * percentage, the cash earned and a banknote icon, plus buttons to play again or finish. The
 * creator puts correctness and cash into the fragment's arguments. readArguments turns them into
 * display strings when the view is built, and fillTV builds the styled text from those strings.
 * Button taps go to the host activity through Listener, which onAttach takes from the context. A
 * back press inside the dialog is passed on to the activity.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.playmode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.globals.Global;

public class PlayCompletedDialog extends DialogFragment {

    /**
     * Implemented by the host activity, which onAttach requires. The first method restarts the
     * same song and the second ends play mode.
     */
    public interface Listener {
        void onPlayRestartAfterFinished();

        void onFinishAfterFinished();
    }

    private Listener callback;

    /**
     * Display strings set by readArguments and read by fillTV. Each stays null if its argument key
     * is missing.
     */
    String cash, correctness;

    @BindView(R.id.completed_dialog_info_tv)
    TextView mInfo;

    @BindView(R.id.completed_dialog_back_btn)
    Button restartButton;

    @BindView(R.id.completed_dialog_ok_btn)
    Button doneButton;

    // ON CLICK

    @OnClick(R.id.completed_dialog_back_btn)
    public void onRestartButtonClick()
    {
        // Dismisses before telling the host, so the restart runs with the dialog already gone. The
        // done button below does not dismiss; the host's handler finishes the whole activity
        // instead.
        this.dismiss();
        callback.onPlayRestartAfterFinished();
    }

    @OnClick(R.id.completed_dialog_ok_btn)
    public void onDoneButtonClick() {
        callback.onFinishAfterFinished();
    }

    // CREATING

    public static PlayCompletedDialog newInstance(double correctness, int cash)
    {
        // Keeping the values in the arguments Bundle rather than in fields means they survive the
        // fragment being recreated. STYLE_NO_FRAME with theme 0 draws the layout without the
        // default dialog frame.
        PlayCompletedDialog mDialog = new PlayCompletedDialog();
        mDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);

        Bundle b = new Bundle();
        b.putDouble("correctness", correctness);
        b.putInt("cash_for_play", cash);
        mDialog.setArguments(b);

        return mDialog;
    }

    // Context for resources and strings
    private Context ctx;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement Listener; if it does not, the rethrown exception
            // names the context followed by Global.NO_LISTENER.
            callback = (PlayCompletedDialog.Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()  + Global.NO_LISTENER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // GETTING BASIC CONTEXT
        ctx = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A back press inside the dialog would normally only close the dialog. Here it calls the
        // activity's own handler, which in PlayModeActivity pauses and finishes unless back is
        // blocked.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                getActivity().onBackPressed();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lesson_or_play_completed, container, false);
        ButterKnife.bind(this, view);

        // GETTING WINDOW
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Order matters: fillTV appends the strings that readArguments sets.
        readArguments();
        fillTV();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    // READING INFO FROM THE ARGUMENTS

    private void readArguments()
    {
        Bundle b = getArguments();
        if(b.containsKey("correctness"))
        {
            double c;
            // The fraction is turned into a percentage and truncated, not rounded. For example,
            // 0.876 becomes 87.6, then (int) gives 87, and the text is "87%".
            c = b.getDouble("correctness") * 100;
            correctness = ((int) c) + "%";
        }

        if(b.containsKey("cash_for_play"))
        {
            cash = "" +b.getInt("cash_for_play");
        }

    }

    // DIALOG SET UP

    private void fillTV()
    {
        Drawable note = ctx.getResources().getDrawable(R.drawable.cash_note);
        // Makes the icon a square whose side equals the text view's line height, so it matches the
        // text size.
        note.setBounds(0, 0, mInfo.getLineHeight(), mInfo.getLineHeight());
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(ctx.getString(R.string.play_mode_info1));
        ssb.append(" ");
        ssb.append(correctness);
        ssb.append(" ");
        ssb.append(ctx.getString(R.string.play_mode_info2));
        ssb.append(" ");
        ssb.append(cash);
        ssb.append("  ");
        // Two spaces were just appended, and the span covers only the first of them (length-2 to
        // length-1). The icon replaces that space, sitting between the cash amount and the final
        // space.
        ssb.setSpan(new ImageSpan(note, ImageSpan.ALIGN_BASELINE), ssb.length() - 2,
                ssb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInfo.setText(ssb);

        restartButton.setText(getResources().getString(R.string.completed_dialog_again));
        doneButton.setText(getResources().getString(R.string.edit_background_done));
    }


}
