/*
 * Single-argument callback with two constructors, each of which fixes mode. Mode 0 is built from a
 * flag, an AnalyticsLogger, a name and a Function1, and unboxes the argument as an int for
 * HourlyListModuleKt.onHourClicked. Mode 1 is built from a ListenableWorker, a flag, a name and a
 * WorkerWrapper, and forwards those with the argument cast to Throwable to WorkerWrapper.a.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.work.ListenableWorker;
import androidx.work.impl.WorkerWrapper;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function1;

public final class HourlyWorkerCallback implements Function1 {
    public final int mode;
    /**
     * An AnalyticsLogger in mode 0 and a ListenableWorker in mode 1; target is likewise the
     * Function1 or the WorkerWrapper.
     */
    public final Object receiver;
    public final boolean flag;
    public final String name;
    public final Object target;

    public HourlyWorkerCallback(ListenableWorker listenableWorker, boolean flag, String name, WorkerWrapper workerWrapper) {
        this.mode = 1;
        this.receiver = listenableWorker;
        this.flag = flag;
        this.name = name;
        this.target = workerWrapper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // flag is moved ahead of receiver here, which matches the mode 0 constructor's
                // parameter order. A null argument throws NullPointerException on unboxing.
                return HourlyListModuleKt.onHourClicked(this.flag, (AnalyticsLogger) this.receiver, this.name, (Function1) this.target, ((Integer) obj).intValue());
            default:
                return WorkerWrapper.a((ListenableWorker) this.receiver, this.flag, this.name, (WorkerWrapper) this.target, (Throwable) obj);
        }
    }

    public HourlyWorkerCallback(boolean flag, AnalyticsLogger analyticsLogger, String name, Function1 callback) {
        this.mode = 0;
        this.flag = flag;
        this.receiver = analyticsLogger;
        this.name = name;
        this.target = callback;
    }
}
