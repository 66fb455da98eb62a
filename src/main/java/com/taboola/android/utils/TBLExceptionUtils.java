package com.taboola.android.utils;

/**
 * Exception helpers for log messages.
 */
public final class TBLExceptionUtils {
    private TBLExceptionUtils() {}

    /**
     * The exception's message, or its class name when it has none.
     */
    public static String getErrorMessage(Throwable throwable) {
        if (throwable == null) {
            return "null";
        }
        String message = throwable.getMessage();
        return message != null ? message : throwable.getClass().getName();
    }
}
