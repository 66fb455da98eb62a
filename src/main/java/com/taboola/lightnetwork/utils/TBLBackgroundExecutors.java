/*
 * Runs tasks that need a Context, either directly on the caller's thread or queued on one shared
 * executor. runTaskWithContext calls the task directly. execute and executeWithAppContext submit
 * work to INIT_EXECUTOR, so queued work runs one task at a time, in the order it was submitted.
 * executeWithAppContext checks the context first and then hands the task to the executor inside a
 * wrapper.
 */
package com.taboola.lightnetwork.utils;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * TBLBackgroundExecutors - Background task execution utility
 * 
 * Provides background thread execution using a single reused thread.
 */
@Instrumented
public final class TBLBackgroundExecutors {
    private static final String TAG = TBLBackgroundExecutors.class.getSimpleName();
    
    /**
     * Created once when the class loads and never shut down here. Every task submitted through
     * this class shares this one queue, so a slow task delays all the tasks behind it.
     */
    private static final ExecutorService INIT_EXECUTOR = Executors.newSingleThreadExecutor();

    private TBLBackgroundExecutors() {
    }

    /**
     * Runs the task synchronously on the calling thread; nothing is queued.
     */
    public static void runTaskWithContext(ContextTask task, Context context) {
        runTask(task, context);
    }

    public static void execute(Runnable runnable) {
        INIT_EXECUTOR.execute(runnable);
    }

    public interface ContextTask {
        void run(Context context);
    }

    /**
     * The tag is used only as a prefix in the warning messages. If the context or its application
     * context is null, a warning is logged and the task is dropped without running.
     */
    public static void executeWithAppContext(Context context, String tag, ContextTask task) {
        if (context == null) {
            LogInstrumentation.w(TAG, tag + ": context is null, skipping background task");
            return;
        }

        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            LogInstrumentation.w(TAG, tag + ": application context is null, skipping background task");
            return;
        }

        // The application context, not the context the caller passed, goes to the wrapper along
        // with the task.
        INIT_EXECUTOR.execute(() -> runTask(task, applicationContext));
    }

    private static void runTask(ContextTask task, Context context) {
        task.run(context);
    }
}
