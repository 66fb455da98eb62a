/*
 * Turns one MainStartupDependencyProvider into many zero-argument functions. Each instance stores
 * a provider and a selector. invoke() passes the provider to one of the provider's static helper
 * methods and returns what that helper produces. One class serves thirty factories, so the caller
 * picks the factory through the integer given at construction. Both fields are final, so that
 * choice never changes for an instance. The provider is the only shared state, and no helper runs
 * until invoke() is called.
 */
package com.weather.Weather.startup;

import kotlin.jvm.functions.Function0;

public final class MainStartupProviderCall implements Function0 {
    /**
     * Picks the helper to call. Values 0 to 28 map to specific cases, and every other value, such
     * as 29 or -1, falls to the default branch, so a wrong selector never throws here.
     */
    public final int variant;
    /**
     * Passed as the only argument to every helper; it is not null-checked here, so a null provider
     * reaches the helper unchanged.
     */
    public final MainStartupDependencyProvider provider;

    public MainStartupProviderCall(MainStartupDependencyProvider mainStartupDependencyProvider, int i) {
        this.variant = i;
        this.provider = mainStartupDependencyProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No result is stored here; each invoke() calls the helper again, so any caching is up to
        // the helper. For example, an instance built with selector 17 calls the network state
        // reader helper on every invocation.
        switch (this.variant) {
            case 0:
                return MainStartupDependencyProvider.provideActivityLifecycleCallbacks$lambda$111(this.provider);
            case 1:
                return MainStartupDependencyProvider.provideSkeletonsFetcherJob$lambda$1(this.provider);
            case 2:
                return MainStartupDependencyProvider.provideProfiler$lambda$11(this.provider);
            case 3:
                return MainStartupDependencyProvider.providePeriodicBackgroundDataRefreshJob$lambda$15(this.provider);
            case 4:
                return MainStartupDependencyProvider.provideBackgroundLocationUpdateJob$lambda$18(this.provider);
            case 5:
                return MainStartupDependencyProvider.provideUpsxMigrationV2InitJob$lambda$33(this.provider);
            case 6:
                return MainStartupDependencyProvider.providePangeaHttpClient$lambda$36(this.provider);
            case 7:
                return MainStartupDependencyProvider.provideBillingStartupJob$lambda$39(this.provider);
            case 8:
                return MainStartupDependencyProvider.provideExperimentsStartupJob$lambda$42(this.provider);
            case 9:
                return MainStartupDependencyProvider.provideNewRelicStartupJob$lambda$45(this.provider);
            case 10:
                return MainStartupDependencyProvider.provideStaticAssetsInitJob$lambda$48(this.provider);
            case 11:
                return MainStartupDependencyProvider.provideWidgetDbMigrationJob$lambda$51(this.provider);
            case 12:
                return MainStartupDependencyProvider.provideLifeCycleAwareStartupJob$lambda$53(this.provider);
            case 13:
                return MainStartupDependencyProvider.provideScope$lambda$58(this.provider);
            case 14:
                return MainStartupDependencyProvider.provideEssentialInitJobs$lambda$59(this.provider);
            case 15:
                return MainStartupDependencyProvider.provideEssentialBackgroundJobs$lambda$61(this.provider);
            case 16:
                return MainStartupDependencyProvider.provideNonEssentialInitJobs$lambda$62(this.provider);
            case 17:
                return MainStartupDependencyProvider.provideNetworkStateReader$lambda$63(this.provider);
            case 18:
                return MainStartupDependencyProvider.provideKeyFetchJob$lambda$65(this.provider);
            case 19:
                return MainStartupDependencyProvider.provideAdsSdkInitJob$lambda$69(this.provider);
            case 20:
                return MainStartupDependencyProvider.provideAnalyticsInitJob$lambda$73(this.provider);
            case 21:
                return MainStartupDependencyProvider.provideDiagnosticsInitJob$lambda$75(this.provider);
            case 22:
                return MainStartupDependencyProvider.provideProfileSyncInitJob$lambda$78(this.provider);
            case 23:
                return MainStartupDependencyProvider.provideAppStateInitJob$lambda$81(this.provider);
            case 24:
                return MainStartupDependencyProvider.provideUpdateUPSxLibInitJob$lambda$84(this.provider);
            case 25:
                return MainStartupDependencyProvider.providePrivacyRegime$lambda$87(this.provider);
            case 26:
                return MainStartupDependencyProvider.provideUncaughtExceptionHandlerInitJob$lambda$90(this.provider);
            case 27:
                return MainStartupDependencyProvider.provideSduiDbCleanupInitJob$lambda$93(this.provider);
            case 28:
                return MainStartupDependencyProvider.provideViewDataDbCleanupIniJob$lambda$96(this.provider);
            // Reached for 29 and for any value outside 0 to 28, and calls the services startup job
            // helper.
            default:
                return MainStartupDependencyProvider.provideServicesStartupJob$lambda$99(this.provider);
        }
    }
}
