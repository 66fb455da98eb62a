/*
 * Wraps a startup job, held as a KoinComponent, in a no-argument function that calls one
 * job-specific method on it and returns the result.
 */
package com.weather.Weather.startup;

import kotlin.jvm.functions.Function0;

import org.koin.core.component.KoinComponent;

public final class KoinStartupSupplier implements Function0 {
    /**
     * Typed as KoinComponent but cast to the concrete job at call time. It must be a
     * DnsReadinessFixFlagSubJob for 0, a NewRelicEarlyStartupJob for 1 and a RevenueCatJob
     * otherwise.
     */
    public final KoinComponent component;
    public final int index;

    public KoinStartupSupplier(KoinComponent koinComponent, int index) {
        this.index = index;
        this.component = koinComponent;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return DnsReadinessFixFlagSubJob.resolveDependency((DnsReadinessFixFlagSubJob) this.component);
            case 1:
                return NewRelicEarlyStartupJob.createScope((NewRelicEarlyStartupJob) this.component);
            default:
                return RevenueCatJob.createIdAttributes((RevenueCatJob) this.component);
        }
    }
}
