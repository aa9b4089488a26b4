// Stand-in for Google Analytics' exception parser (com.google.android.gms.analytics.StandardExceptionParser):
// describes an exception by its class, the place it was thrown and the thread.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    public String getDescription(String threadName, Throwable t) {
        StackTraceElement[] trace = t.getStackTrace();
        String where = trace.length > 0 ? " (@" + trace[0] + ")" : "";
        return t.getClass().getSimpleName() + where + " {" + threadName + "}";
    }
}
