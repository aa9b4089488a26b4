/*
 * Shows a frameless dialog where the user can add a short note and send a report for the id given
 * to newInstance. Confirming, by the button or by any editor action in the text field, sets the
 * global loading flag, shows a toast and sends the report through ServiceGenerator off the main
 * thread. The response or error is handled on the main thread, where the flag is cleared and the
 * dialog closed. While shown, the dialog is the host PianoActivity's active dialog, and onDismiss
 * clears that.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.globals.Global;
import com.FenmeTix.service.ErrorChecker;
import com.FenmeTix.service.ServiceGenerator;
import com.FenmeTix.service.model.Message;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendErrorDialogFragment extends DialogFragment {
    /**
     * Used for the toast and the error check; set only by newInstance.
     */
    Context context;
    /**
     * Sent as the first argument of sendReport.
     */
    int id;

    @BindView(R.id.error_dialog_question_tv)
    TextView mQuestionTV;
    @BindView(R.id.error_dialog_message_et)
    EditText messageEt;

    /**
     * The toast appears before the request is made, so it shows whatever the outcome; text of
     * three characters or fewer is sent as empty, e.g. "abc" sends "" and "abcd" sends "abcd".
     */
    @OnClick(R.id.error_dialog_yes_btn)
    public void onYesClick() {
        Global.IS_LOADING = true;
        Toast.makeText(context, getResources().getString(R.string.error_reported), Toast.LENGTH_SHORT).show();
        String message = "";
        if (messageEt.getText().toString().length() > 3) {
            message = messageEt.getText().toString();
        }
        Observable<Message> observable = ServiceGenerator.getInstance().sendReport(id, ServiceGenerator.getToken(), message);
        // The request runs on the io scheduler and results arrive on the main thread, so dismiss
        // and the flag changes happen there.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {
                        Log.e("completed", "service");
                    }

                    // When ErrorChecker.checkError returns true a new token is requested; in every
                    // case the error is logged, the dialog closes and the loading flag is cleared.
                    @Override
                    public void onError(Throwable e) {
                        if (ErrorChecker.checkError(e.toString(), context))
                            ServiceGenerator.generateToken();
                        Log.e("myERROR", e.toString());
                        dismiss();
                        Global.IS_LOADING = false;
                    }

                    // Any response counts as done; its content is not read.
                    @Override
                    public void onNext(Message response) {
                        Global.IS_LOADING = false;
                        dismiss();
                    }
                });
    }

    /**
     * Returning true consumes every editor action, so each one submits the report, not only a done
     * key.
     */
    @OnEditorAction(R.id.error_dialog_message_et)
    public boolean onEnter() {
        onYesClick();
        return true;
    }

    /**
     * Both values live in plain fields that onYesClick reads.
     */
    public static SendErrorDialogFragment newInstance(int id, Context ctx) {
        SendErrorDialogFragment f = new SendErrorDialogFragment();
        f.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        f.context = ctx;
        f.id = id;
        return f;
    }

    /**
     * The title feature is requested before the dialog content is set; the cast needs a
     * PianoActivity host.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.dialog_send_error, container, false);
        ButterKnife.bind(this, view);
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);

        ((PianoActivity) getActivity()).setActiveDialog(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Pausing closes the dialog, which in turn clears the active-dialog reference through
     * onDismiss.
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
     * onDismiss runs however the dialog closes, including a touch outside, so the active-dialog
     * reference is cleared in each case.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((PianoActivity) getActivity()).setActiveDialog(null);
        super.onDismiss(dialog);

    }
}
