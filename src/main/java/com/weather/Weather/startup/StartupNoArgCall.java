/*
 * A zero-argument function with no captured state beyond its selector, which routes invoke() to
 * one of four static helpers. Selector 0 calls the services startup helper, 1 the initKoin helper,
 * 2 the first key-fetch helper, and any other value the second key-fetch helper.
 */
package com.weather.Weather.startup;

import kotlin.jvm.functions.Function0;

public final class StartupNoArgCall implements Function0 {
    public final int variant;

    public StartupNoArgCall(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ServicesStartupJob$onStart$1.invokeSuspend$lambda$3();
            case 1:
                return Startup$initKoin$2$1.invoke$lambda$4();
            case 2:
                return MainKeyFetchStartupJob.onStart$lambda$1();
            default:
                return MainKeyFetchStartupJob.onStart$lambda$6();
        }
    }
}
