/*
 * Sends an automatic report to the song service on the io scheduler and ignores the answer.
 */
package com.FenmeTix.service;

import android.content.Context;
import android.util.Log;

import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class AutoReport {
    /**
     * Reports a problem with a downloaded song. Built-in songs have id -1 and are not reported.
     */
    public static void autoReport(int songId, final Context ctx) {
        if (songId == -1)
            return;
        // The token is whatever ServiceGenerator holds at this moment.
        ServiceGenerator.getInstance().sendReport(songId, ServiceGenerator.getToken(), "Automatic report: key bitmaps of size 0")
                .subscribeOn(Schedulers.io())
                .subscribe(Actions.empty(), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A refused token asks for a new one for later calls. This report is not
                        // sent again.
                        if (ErrorChecker.checkError(e.toString(), ctx))
                            ServiceGenerator.generateToken();
                        Log.e("AutoReport", e.toString());
                    }
                });
    }
}
