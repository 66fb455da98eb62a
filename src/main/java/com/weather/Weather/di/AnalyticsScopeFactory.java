/*
 * Lets one class serve as many Koin analytics definitions. Each instance is tied to a provider by
 * its index, and invoke casts the incoming Scope and ParametersHolder and hands them to that
 * provider. Indexes 0 to 2 reach providers in FlagshipDiModuleKt, and 3 onward reach
 * AnalyticsDiModuleKt, so one dispatcher spans both. Nothing but the index is stored, so calls
 * share no state through this object.
 */
package com.weather.Weather.di;

import com.weather.corgikit.analytics.AnalyticsDiModuleKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AnalyticsScopeFactory implements Function2 {
    /**
     * Fixed at construction. Values 0 to 28 are listed cases, and every other value, including
     * negatives, selects provideAnalyticsDependency.
     */
    public final int index;

    public AnalyticsScopeFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        // Worked example: index 2 returns FlagshipDiModuleKt.provideAnalyticsRepository, index 3
        // returns AnalyticsDiModuleKt.provideQueuingHelper, and index 40 returns
        // provideAnalyticsDependency.
        switch (this.index) {
            case 0:
                // A scope or parameters object of the wrong type fails the cast with
                // ClassCastException before any provider runs. A null passes through to the
                // provider.
                return FlagshipDiModuleKt.provideOnboardingLogger((Scope) scope, (ParametersHolder) parameters);
            case 1:
                return FlagshipDiModuleKt.provideMParticleService((Scope) scope, (ParametersHolder) parameters);
            case 2:
                return FlagshipDiModuleKt.provideAnalyticsRepository((Scope) scope, (ParametersHolder) parameters);
            case 3:
                return AnalyticsDiModuleKt.provideQueuingHelper((Scope) scope, (ParametersHolder) parameters);
            case 4:
                return AnalyticsDiModuleKt.provideLocalUserAttributeTracker((Scope) scope, (ParametersHolder) parameters);
            case 5:
                return AnalyticsDiModuleKt.provideAdMetricsUnitAndZoneFactory((Scope) scope, (ParametersHolder) parameters);
            case 6:
                return AnalyticsDiModuleKt.provideDynamicAnalyticsServiceProvider((Scope) scope, (ParametersHolder) parameters);
            case 7:
                return AnalyticsDiModuleKt.provideContentSharedHandler((Scope) scope, (ParametersHolder) parameters);
            case 8:
                return AnalyticsDiModuleKt.provideConversionDataStore((Scope) scope, (ParametersHolder) parameters);
            case 9:
                return AnalyticsDiModuleKt.providePartnersRepository((Scope) scope, (ParametersHolder) parameters);
            case 10:
                return AnalyticsDiModuleKt.provideExposureTrackingHandler((Scope) scope, (ParametersHolder) parameters);
            case 11:
                return AnalyticsDiModuleKt.provideContextSnapshotFactory((Scope) scope, (ParametersHolder) parameters);
            case 12:
                return AnalyticsDiModuleKt.provideConversionListener((Scope) scope, (ParametersHolder) parameters);
            case 13:
                return AnalyticsDiModuleKt.provideAmplitudeEngagementService((Scope) scope, (ParametersHolder) parameters);
            case 14:
                return AnalyticsDiModuleKt.provideAmplitudeModifierHook((Scope) scope, (ParametersHolder) parameters);
            case 15:
                return AnalyticsDiModuleKt.provideLocationService((Scope) scope, (ParametersHolder) parameters);
            case 16:
                return AnalyticsDiModuleKt.provideTransUnionAttributesProvider((Scope) scope, (ParametersHolder) parameters);
            case 17:
                return AnalyticsDiModuleKt.provideDeferredValue((Scope) scope, (ParametersHolder) parameters);
            case 18:
                return AnalyticsDiModuleKt.provideAppWidgetsHandler((Scope) scope, (ParametersHolder) parameters);
            case 19:
                return AnalyticsDiModuleKt.provideVideoPersistenceHandler((Scope) scope, (ParametersHolder) parameters);
            case 20:
                return AnalyticsDiModuleKt.provideEngagementCallbackHandler((Scope) scope, (ParametersHolder) parameters);
            case 21:
                return AnalyticsDiModuleKt.provideThemeUserAttributesProvider((Scope) scope, (ParametersHolder) parameters);
            case 22:
                return AnalyticsDiModuleKt.provideNodeAnalyticsSerializer((Scope) scope, (ParametersHolder) parameters);
            case 23:
                return AnalyticsDiModuleKt.provideArticleAnalyticsPersistenceHandler((Scope) scope, (ParametersHolder) parameters);
            case 24:
                return AnalyticsDiModuleKt.provideComscoreAnalyticsService((Scope) scope, (ParametersHolder) parameters);
            case 25:
                return AnalyticsDiModuleKt.provideAnalyticsDatabase((Scope) scope, (ParametersHolder) parameters);
            case 26:
                return AnalyticsDiModuleKt.provideAppsflyerService((Scope) scope, (ParametersHolder) parameters);
            case 27:
                return AnalyticsDiModuleKt.provideAlertSubscriptionsPrefetcher((Scope) scope, (ParametersHolder) parameters);
            case 28:
                return AnalyticsDiModuleKt.provideNodeIdSerializer((Scope) scope, (ParametersHolder) parameters);
            // The default absorbs all unlisted indexes, so renumbering or inserting a case shifts
            // which provider existing indexes reach.
            default:
                return AnalyticsDiModuleKt.provideAnalyticsDependency((Scope) scope, (ParametersHolder) parameters);
        }
    }
}
