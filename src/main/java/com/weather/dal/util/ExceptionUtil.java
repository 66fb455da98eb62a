package com.weather.dal.util;

import android.util.Log;

/**
 * Logs a caught exception of the older data layer's callers under their tag: a warning for what the
 * caller recovers from, an error for a failed fetch or request. The message is followed by the
 * exception and its stack trace.
 */
public final class ExceptionUtil {

    private ExceptionUtil() {
    }

    public static void logExceptionWarning(String tag, String message, Throwable throwable) {
        Log.w(tag, message + throwable, throwable);
    }

    public static void logExceptionError(String tag, String message, Throwable throwable) {
        Log.e(tag, message + throwable, throwable);
    }
}
