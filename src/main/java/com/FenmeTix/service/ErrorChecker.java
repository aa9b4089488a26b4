package com.FenmeTix.service;

import android.content.Context;

public class ErrorChecker {
    /**
     * True when the service refused the token (HTTP 401), so the caller asks for a new one.
     */
    public static boolean checkError(String throwableText, Context ctx) {
        // A null text gives false. Only the throwable's text is matched, not a status code.
        return throwableText != null && throwableText.contains("HTTP 401");
    }
}
