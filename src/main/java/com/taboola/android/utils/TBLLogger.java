package com.taboola.android.utils;

import android.util.Log;

/**
 * The SDK's logger: writes to logcat at or above the level set through {@link #setLogLevel}
 * (an android.util.Log priority, ERROR by default, as the manifest parser's fallback).
 */
public final class TBLLogger {
    private static volatile int sLogLevel = Log.ERROR;

    private TBLLogger() {}

    public static void setLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }

    public static int getLogLevel() {
        return sLogLevel;
    }

    private static boolean isLoggable(int priority) {
        return priority >= sLogLevel;
    }

    public static void v(String tag, String message) {
        if (isLoggable(Log.VERBOSE)) Log.v(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        if (isLoggable(Log.DEBUG)) Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        if (isLoggable(Log.INFO)) Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        if (isLoggable(Log.WARN)) Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        if (isLoggable(Log.ERROR)) Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (isLoggable(Log.ERROR)) Log.e(tag, String.valueOf(message), throwable);
    }
}
