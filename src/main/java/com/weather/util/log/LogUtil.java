package com.weather.util.log;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

/**
 * The older static logging entry point: every call names a logcat tag and the meta tags of its
 * domain ({@link LoggingMetaTags}); messages with arguments are formatted with
 * {@link String#format(Locale, String, Object...)} only when the level is logged.
 */
public final class LogUtil {

    private static final int MAX_TAG_LENGTH = 23;

    /**
     * The lowest level that is logged; {@link #isLoggable(Iterable, int)} compares with it.
     */
    private static volatile int minLevel = Log.VERBOSE;

    private LogUtil() {
    }

    public static void setMinLevel(int level) {
        minLevel = level;
    }

    public static boolean isLoggable(Iterable<String> metaTags, int level) {
        return level >= minLevel;
    }

    public static void v(String tag, Iterable<String> metaTags, String format, Object... args) {
        log(Log.VERBOSE, tag, metaTags, null, format, args);
    }

    public static void v(String tag, Iterable<String> metaTags, Throwable t, String format, Object... args) {
        log(Log.VERBOSE, tag, metaTags, t, format, args);
    }

    public static void d(String tag, Iterable<String> metaTags, String format, Object... args) {
        log(Log.DEBUG, tag, metaTags, null, format, args);
    }

    public static void d(String tag, Iterable<String> metaTags, Throwable t, String format, Object... args) {
        log(Log.DEBUG, tag, metaTags, t, format, args);
    }

    /**
     * Debug with the current thread's name ahead of the message.
     */
    public static void dt(String tag, Iterable<String> metaTags, String format, Object... args) {
        if (isLoggable(metaTags, Log.DEBUG)) {
            log(Log.DEBUG, tag, metaTags, null, "[" + Thread.currentThread().getName() + "] " + format, args);
        }
    }

    public static void i(String tag, Iterable<String> metaTags, String format, Object... args) {
        log(Log.INFO, tag, metaTags, null, format, args);
    }

    public static void i(String tag, Iterable<String> metaTags, Throwable t, String format, Object... args) {
        log(Log.INFO, tag, metaTags, t, format, args);
    }

    public static void w(String tag, Iterable<String> metaTags, String format, Object... args) {
        log(Log.WARN, tag, metaTags, null, format, args);
    }

    public static void w(String tag, Iterable<String> metaTags, Throwable t, String format, Object... args) {
        log(Log.WARN, tag, metaTags, t, format, args);
    }

    public static void e(String tag, Iterable<String> metaTags, String format, Object... args) {
        log(Log.ERROR, tag, metaTags, null, format, args);
    }

    public static void e(String tag, Iterable<String> metaTags, Throwable t, String format, Object... args) {
        log(Log.ERROR, tag, metaTags, t, format, args);
    }

    /**
     * Logs a method call with its arguments, at verbose level.
     */
    public static void method(String tag, Iterable<String> metaTags, String methodName, Object... args) {
        if (isLoggable(metaTags, Log.VERBOSE)) {
            StringBuilder sb = new StringBuilder(methodName).append('(');
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(args[i]);
            }
            sb.append(')');
            log(Log.VERBOSE, tag, metaTags, null, sb.toString());
        }
    }

    public static void logReceiverReceived(BroadcastReceiver receiver, Intent intent) {
        d(receiver.getClass().getSimpleName(), LoggingMetaTags.TWC_GENERAL, "onReceive: intent=%s", intentToString(intent));
    }

    public static void logServiceStart(Service service) {
        d(service.getClass().getSimpleName(), LoggingMetaTags.TWC_GENERAL, "onStartCommand/onHandleIntent: service start");
    }

    /**
     * An intent with its extras spelled out, for logs; "null" for none.
     */
    public static String intentToString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            sb.append(" extras={");
            boolean first = true;
            for (String key : extras.keySet()) {
                if (!first) {
                    sb.append(", ");
                }
                first = false;
                sb.append(key).append('=').append(extras.get(key));
            }
            sb.append('}');
        }
        return sb.toString();
    }

    /**
     * The name of a scroll state of RecyclerView or AbsListView (0 idle, 1 dragging/touch scroll,
     * 2 settling/fling).
     */
    public static String getScrollStateName(int scrollState) {
        switch (scrollState) {
            case 0:
                return "SCROLL_STATE_IDLE";
            case 1:
                return "SCROLL_STATE_DRAGGING";
            case 2:
                return "SCROLL_STATE_SETTLING";
            default:
                return "UNKNOWN(" + scrollState + ")";
        }
    }

    private static void log(int level, String tag, Iterable<String> metaTags, Throwable t, String format, Object... args) {
        if (!isLoggable(metaTags, level)) {
            return;
        }
        String message = format(format, args);
        String logTag = tag == null ? "TWC" : (tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag);
        String text = metaTags + " " + message;
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(level, logTag, text);
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            // A message that is no valid format string is logged as written, its arguments after it.
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    /**
     * Logging of personally identifying information (locations, tokens, alert contents): off unless
     * enabled, so such data reaches no log by default.
     */
    public static final class PII {
        private static volatile boolean enabled;

        private PII() {
        }

        public static void setEnabled(boolean on) {
            enabled = on;
        }

        public static boolean isEnabled() {
            return enabled;
        }

        public static void v(String tag, Iterable<String> metaTags, String format, Object... args) {
            if (enabled) {
                LogUtil.v(tag, metaTags, format, args);
            }
        }

        public static void d(String tag, Iterable<String> metaTags, String format, Object... args) {
            if (enabled) {
                LogUtil.d(tag, metaTags, format, args);
            }
        }

        public static void i(String tag, Iterable<String> metaTags, String format, Object... args) {
            if (enabled) {
                LogUtil.i(tag, metaTags, format, args);
            }
        }

        public static void w(String tag, Iterable<String> metaTags, String format, Object... args) {
            if (enabled) {
                LogUtil.w(tag, metaTags, format, args);
            }
        }

        public static void e(String tag, Iterable<String> metaTags, String format, Object... args) {
            if (enabled) {
                LogUtil.e(tag, metaTags, format, args);
            }
        }

        /**
         * Records a message for later inspection, at debug level under the tag "PII".
         */
        public static void logToFile(String format, Object... args) {
            if (enabled) {
                LogUtil.d("PII", LoggingMetaTags.TWC_GENERAL, format, args);
            }
        }
    }
}
