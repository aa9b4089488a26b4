/*
 * A dialog fragment built through newInstance, which stores the RateType in its arguments.
 * onAttach takes the host as Listener, onCreate marks the dialog active and sends the opening
 * event, and onDismiss clears the active dialog again. Each of the three buttons and a cancel
 * sends its own analytics action in the rating category.
 */
package com.FenmeTix.rating;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.FenmeTix.R;
import com.FenmeTix.globals.Global;
import com.FenmeTix.preferences.Cash;
import com.FenmeTix.preferences.Session;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Asks for a rating in the store. Rating credits CASH_FOR_RATING notes; rating or "never" stops
 * the prompt for good, "later" leaves it for another day. The host activity must implement
 * Listener.
 */
public class RateUsDialog extends DialogFragment {

    public interface Listener {
        void setActiveDialog(DialogFragment activeDialog);
    }

    private Listener callback;
    private Context ctx;

    /**
     * The type goes in the arguments bundle so that it survives the fragment being recreated;
     * onCreate reads it back under the same "rate_type" key.
     */
    public static RateUsDialog newInstance(RateType rateType) {
        RateUsDialog mDialog = new RateUsDialog();
        Bundle b = new Bundle();
        b.putSerializable("rate_type", rateType);
        mDialog.setArguments(b);
        return mDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails when the host does not implement Listener; the exception is rethrown
            // with the context's text and Global.NO_LISTENER.
            callback = (RateUsDialog.Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + Global.NO_LISTENER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ctx must be set here, because sendEvent just below uses it and onCreateDialog runs only
        // after onCreate.
        ctx = getActivity();
        // The rating tutorial ends here, so once this dialog has been seen it is not due again.
        Session.getInstance(ctx).setRateTutorial(false);
        // onDismiss sets this back to null, so the host holds the dialog only while it is open.
        callback.setActiveDialog(this);
        // The opening action is the label of the type; for example, RATING_TUTORIAL sends
        // Global.GOOGLE_RATING_TUTORIAL.
        sendEvent(((RateType) getArguments().getSerializable("rate_type")).getLabel());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(ctx)
                .setTitle(R.string.rate_us_title)
                .setMessage(R.string.rate_us_text)
                .setPositiveButton(R.string.rate_us_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onRate();
                    }
                })
                .setNeutralButton(R.string.rate_us_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendEvent(Global.GOOGLE_RATE_LATER);
                    }
                })
                .setNegativeButton(R.string.rate_us_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendEvent(Global.GOOGLE_RATE_NEVER);
                        // Like rating, this turns showRating off, but it credits no notes.
                        Session.getInstance(ctx).setShowRating(false);
                    }
                })
                .create();
    }

    private void onRate() {
        // The event and the credit come before the store is opened, so they are kept even when no
        // app can show the page.
        sendEvent(Global.GOOGLE_RATE_RATE);
        Session.getInstance(ctx).setShowRating(false);
        Cash.getInstance(ctx).addCash(Global.CASH_FOR_RATING);
        try {
            // The URL is Global.GOOGLE_MARKET followed by the package name. When no activity
            // handles it, the exception is dropped and the notes stay credited.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global.GOOGLE_MARKET + ctx.getPackageName())));
        } catch (ActivityNotFoundException ignored) {

        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or a touch outside cancels the dialog. It sends its own action, and onDismiss still
        // runs after it.
        sendEvent(Global.GOOGLE_RATE_BACK);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        callback.setActiveDialog(null);
    }

    private void sendEvent(String action) {
        // Each event builds a tracker from R.xml.app_tracker and sends one hit with category
        // Global.GOOGLE_RATING.
        GoogleAnalytics.getInstance(ctx).newTracker(R.xml.app_tracker).send(new HitBuilders.EventBuilder()
                .setCategory(Global.GOOGLE_RATING)
                .setAction(action)
                .build());
    }
}
