/*
 * A frameless dialog that appears when a lesson ends and hands each of its three button presses to
 * the hosting activity through Listener. onAttach captures the host as the callback, and onCreate
 * stores the activity as a Context. onCreateView inflates the layout, binds the views, and fills
 * the info text with a trailing cash icon, so it needs both of those values. Back presses skip the
 * dialog and go straight to the activity.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.learningmode;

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
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.globals.Global;

public class LessonCompletedDialog extends DialogFragment{
    private Context ctx;
    private LessonCompletedDialog.Listener callback;
    @BindView(R.id.completed_dialog_info_tv)
    TextView mInfo;
    @BindView(R.id.completed_dialog_keyboard_ib)
    ImageButton keyboardIb;
    /**
     * STYLE_NO_FRAME with theme 0 keeps the default theme for this style and draws no dialog frame
     * around the layout.
     */
    public static LessonCompletedDialog newInstance() {
        LessonCompletedDialog frag = new LessonCompletedDialog();
        frag.setStyle(STYLE_NO_FRAME, 0);
        return frag;
    }

    public LessonCompletedDialog() {}

    public interface Listener {
        void onPlayModeAfterFinished();
        void onLessonRestartAfterFinished();
        void backToKeyboard();
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // The host activity must implement Listener, or attaching fails at once with a message
        // naming the context. Otherwise a missing listener would only show up as a crash on the
        // first button press.
        try {
            callback = (LessonCompletedDialog.Listener) ctx;
        } catch (ClassCastException e) {
            throw new ClassCastException(ctx.toString() + Global.NO_LISTENER);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back is forwarded to the activity instead of dismissing the dialog, so the host decides
        // what leaving means while the dialog is up.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                getActivity().onBackPressed();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach and before onCreateView, so ctx is set by the time fillTV
        // reads it.
        ctx = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lesson_or_play_completed, container, false);
        ButterKnife.bind(this, view);
        // The window feature has to be requested before the dialog's content is set, and
        // DialogFragment installs this view only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        fillTV();
        // The keyboard button is always made visible here, whatever the layout's own setting is.
        keyboardIb.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Appends two spaces after the info text and puts the icon on the first one, so the second
     * stays as a gap. For example, a 20-character text makes a length of 22 and a span of [20,
     * 21). The icon is sized to a square of the text's line height.
     */
    private void fillTV(){
        Drawable cashImage = ctx.getResources().getDrawable(R.drawable.cash_note);
        cashImage.setBounds(0, 0, mInfo.getLineHeight(), mInfo.getLineHeight());

        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(ctx.getString(R.string.lesson_mode_info));
        ssb.append("  ");
        ssb.setSpan(new ImageSpan(cashImage, ImageSpan.ALIGN_BASELINE), ssb.length()-2, ssb.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInfo.setText(ssb);
    }

    @OnClick(R.id.completed_dialog_back_btn)
    public void onRestartLessonButtonClick() {
        // Only the restart handler dismisses the dialog itself. The keyboard and play handlers
        // leave dismissal to the host.
        dismiss();
        callback.onLessonRestartAfterFinished();
    }

    @OnClick(R.id.completed_dialog_keyboard_ib)
    public void onKeyboard() {
        callback.backToKeyboard();
    }

    @OnClick(R.id.completed_dialog_ok_btn)
    public void onPlayModeButtonClick() {
        callback.onPlayModeAfterFinished();
    }
}
