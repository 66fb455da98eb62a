package com.weather.Weather.util;

import android.os.Debug;
import android.util.Log;

import java.io.File;

/**
 * An uncaught exception handler for debug builds: when a thread dies of an OutOfMemoryError, it
 * logs it and dumps the heap to the app's cache folder ("oom.hprof") for analysis, then hands the
 * exception on to the handler that was the default before it.
 */
public final class OOMExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String DUMP_FILE_NAME = "oom.hprof";

    private final String tag;
    private final Thread.UncaughtExceptionHandler previous;

    public OOMExceptionHandler(String tag) {
        this.tag = tag;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (isOutOfMemory(ex)) {
            Log.e(tag, "OutOfMemoryError in thread " + thread.getName(), ex);
            try {
                File dump = new File(FlagshipApplication.getRootContext().getCacheDir(), DUMP_FILE_NAME);
                Debug.dumpHprofData(dump.getAbsolutePath());
                Log.e(tag, "heap dumped to " + dump);
            } catch (Throwable t) {
                Log.e(tag, "heap dump failed: " + t);
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    private static boolean isOutOfMemory(Throwable ex) {
        for (Throwable t = ex; t != null; t = t.getCause()) {
            if (t instanceof OutOfMemoryError) {
                return true;
            }
        }
        return false;
    }
}
