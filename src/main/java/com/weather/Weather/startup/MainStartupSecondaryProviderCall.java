/*
 * A zero-argument function that forwards the stored provider to one of three
 * MainStartupDependencyProvider helpers, chosen by a fixed selector. Selectors 0 and 1 pick the
 * performance and secondary startup helpers, and any other value, such as 2 or -1, takes the
 * non-fatal metadata helper.
 */
package com.weather.Weather.startup;

import kotlin.jvm.functions.Function0;

public final class MainStartupSecondaryProviderCall implements Function0 {
    public final int variant;
    public final MainStartupDependencyProvider provider;

    public MainStartupSecondaryProviderCall(MainStartupDependencyProvider mainStartupDependencyProvider, int i) {
        this.variant = i;
        this.provider = mainStartupDependencyProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MainStartupDependencyProvider.providePerformanceStartupJob$lambda$220(this.provider);
            case 1:
                return MainStartupDependencyProvider.provideTaboolaStartupJob$lambda$222(this.provider);
            default:
                return MainStartupDependencyProvider.provideNonFatalMetadataJob$lambda$224(this.provider);
        }
    }
}
