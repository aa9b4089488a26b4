/*
 * Shows a frameless dialog that asks whether to delete a named song. On confirmation it passes the
 * stored file path and list type to a DeletedListener and then closes. Use newInstance to create
 * it, because that sets the fields the view setup and the yes handler read. While shown, the
 * dialog registers itself as the host PianoActivity's active dialog, and dismiss clears that
 * registration.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.ListType;

public class DeleteSongDialogFragment extends DialogFragment {
    Context ctx;
    @BindView(R.id.buy_dialog_question_tv)
    TextView mQuestionTV;
    @BindView(R.id.buy_dialog_price_tv)
    TextView mPriceTV;
    String songName;
    String filePath;
    DeletedListener callback;
    Boolean recorder;
    ListType type;

    /**
     * Reports the deletion and then closes; the dialog deletes nothing itself, so the listener
     * does the work with the path and list type given to newInstance.
     */
    @OnClick(R.id.buy_dialog_yes_btn)
    public void onYesClick() {
        callback.onSongDeleted(filePath, type);
        this.dismiss();
    }

    @OnClick(R.id.buy_dialog_no_btn)
    public void onNoClick() {
        this.dismiss();
    }

    /**
     * Copies the arguments into fields that fillTV and onYesClick read later; STYLE_NO_FRAME with
     * theme 0 drops the frame and keeps the default theme.
     */
    public static DeleteSongDialogFragment newInstance(Context ctx, String name, String path, DeletedListener listener, ListType type) {
        DeleteSongDialogFragment f = new DeleteSongDialogFragment();
        f.ctx = ctx;
        f.songName = name;
        f.filePath = path;
        f.recorder = false;
        f.callback = listener;
        f.type = type;
        f.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        return f;
    }


    /**
     * Reuses the buy dialog layout; the title feature is requested before DialogFragment sets the
     * dialog content, and the cast requires the host to be a PianoActivity.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.dialog_fragment_buy, container, false);
        ButterKnife.bind(this, view);
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);
        fillTV();
        ((PianoActivity) getActivity()).setActiveDialog(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Closing on pause means the dialog never stays open once the screen is no longer in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears the activity's active-dialog reference before the normal dismiss, so PianoActivity
     * does not keep pointing at a closed dialog.
     */
    @Override
    public void dismiss() {
        ((PianoActivity) getActivity()).setActiveDialog(null);
        super.dismiss();
    }

    /**
     * Hides the price line of the shared layout and joins the question with single spaces, e.g.
     * name "Jingle" gives info1 + " Jingle " + info2.
     */
    private void fillTV() {
        mPriceTV.setVisibility(View.GONE);
        mQuestionTV.setText(getString(R.string.delete_song_info1) + " " +
                songName + " " + getString(R.string.delete_song_info2));
    }


    public interface DeletedListener {
        void onSongDeleted(String path, ListType type);
    }

}
