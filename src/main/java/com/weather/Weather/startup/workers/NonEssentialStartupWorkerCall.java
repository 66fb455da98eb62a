/*
 * A zero-argument function that binds a NonEssentialStartupWorker and, when invoked, calls one of
 * two doWork helpers with it. Selector 0 picks the first helper, and any other value the second.
 */
package com.weather.Weather.startup.workers;

import kotlin.jvm.functions.Function0;

public final class NonEssentialStartupWorkerCall implements Function0 {
    public final int variant;
    public final NonEssentialStartupWorker worker;

    public NonEssentialStartupWorkerCall(NonEssentialStartupWorker nonEssentialStartupWorker, int i) {
        this.variant = i;
        this.worker = nonEssentialStartupWorker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return NonEssentialStartupWorker.doWork$lambda$1(this.worker);
            default:
                return NonEssentialStartupWorker.doWork$lambda$4(this.worker);
        }
    }
}
