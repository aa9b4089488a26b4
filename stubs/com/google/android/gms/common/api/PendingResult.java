// Stand-in for Google Play services' pending result (com.google.android.gms.common.api.PendingResult):
// the stand-in services answer at once, so the result is handed to the callback when it is set.
package com.google.android.gms.common.api;

public final class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Calls back at once on this thread, unlike Play services.
     */
    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
