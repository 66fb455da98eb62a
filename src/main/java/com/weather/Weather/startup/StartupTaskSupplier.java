/*
 * Wraps one captured value in a no-argument supplier whose call runs a startup helper chosen by
 * index and returns its result.
 */
package com.weather.Weather.startup;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class StartupTaskSupplier implements Function0 {
    public final Object captured;
    public final int index;

    public StartupTaskSupplier(Object captured, int index) {
        this.index = index;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        // The captured value must be a List for 0, a HeliosAdsSdkStartupJob for 1 and an Exception
        // for anything else, so each instance always works on the same value.
        switch (this.index) {
            case 0:
                return DiagnosticsInitJob$run$3$3.describe((List) this.captured);
            case 1:
                return HeliosAdsSdkStartupJob$run$2$1.supplyFor((HeliosAdsSdkStartupJob) this.captured);
            default:
                return MainKeyFetchStartupJob.describeFailure((Exception) this.captured);
        }
    }
}
