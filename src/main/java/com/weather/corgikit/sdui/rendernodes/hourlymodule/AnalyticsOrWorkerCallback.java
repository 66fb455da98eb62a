/*
 * Serves as a one-argument callback for two separate uses, chosen by the constructor that built
 * it. Variant 0 reports an hourly item view through an AnalyticsLogger and takes an int argument.
 * Variant 1 passes a ListenableWorker, a flag, a name, its WorkerWrapper and a Throwable to
 * WorkerWrapper.a. The shared fields subject and handler hold different types in each variant, and
 * invoke casts them back to match.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.work.ListenableWorker;
import androidx.work.impl.WorkerWrapper;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function1;

public final class AnalyticsOrWorkerCallback implements Function1 {
    public final int variant;
    public final Object subject;
    public final boolean flag;
    public final String name;
    public final Object handler;

    public AnalyticsOrWorkerCallback(boolean flag, AnalyticsLogger analyticsLogger, String name, Function1 callback) {
        this.variant = 0;
        this.flag = flag;
        this.subject = analyticsLogger;
        this.name = name;
        this.handler = callback;
    }

    public AnalyticsOrWorkerCallback(ListenableWorker listenableWorker, boolean flag, String name, WorkerWrapper workerWrapper) {
        this.variant = 1;
        this.subject = listenableWorker;
        this.flag = flag;
        this.name = name;
        this.handler = workerWrapper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                // The argument must be a boxed Integer here, so a Throwable passed to a variant 0
                // instance fails with a ClassCastException.
                return HourlyListModuleKt.invokeHourlyItemViewDetail(flag, (AnalyticsLogger) subject, name, (Function1) handler, ((Integer) arg).intValue());
            default:
                return WorkerWrapper.a((ListenableWorker) subject, flag, name, (WorkerWrapper) handler, (Throwable) arg);
        }
    }
}
