/*
 * Acts as a Koin definition lambda for the analytics module. invoke receives the resolving Scope
 * and the ParametersHolder of the request, casts both, and lets classId pick which
 * AnalyticsDiModuleKt provider builds the instance. The object keeps no state besides the id, so
 * it can be invoked any number of times and each call simply delegates to the same provider again.
 * Several instances with different ids can exist side by side, one for each binding that needs a
 * different provider.
 */
package com.weather.corgikit.analytics;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AnalyticsDefinitionDispatcher implements Function2 {
    /**
     * Set once in the constructor. Values 0 to 28 pick a named provider, and anything outside that
     * range reaches the default branch.
     */
    public final int classId;

    public AnalyticsDefinitionDispatcher(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        // Both arguments are cast before the switch, so a wrong type fails with ClassCastException
        // even for an id whose provider would never read that argument.
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // The case order is the mapping from id to provider. Inserting or reordering a case
        // silently changes what every existing id builds, so a new provider needs a fresh id
        // rather than a shifted one.
        switch (classId) {
            case 0:
                // Every provider gets the same pair of arguments, so any parameters a binding
                // needs must already be in the ParametersHolder when Koin calls in.
                return AnalyticsDiModuleKt.provideLastUserIdStore(scope, parametersHolder);
            case 1:
                return AnalyticsDiModuleKt.provideHightouchService(scope, parametersHolder);
            case 2:
                return AnalyticsDiModuleKt.provideHightouchLogger(scope, parametersHolder);
            case 3:
                return AnalyticsDiModuleKt.provideMoEngageCardsProvider(scope, parametersHolder);
            case 4:
                return AnalyticsDiModuleKt.provideContractResolver(scope, parametersHolder);
            case 5:
                return AnalyticsDiModuleKt.provideMoEngageGeoFencingSdkInternal(scope, parametersHolder);
            case 6:
                return AnalyticsDiModuleKt.provideMoEngageGeoFencingService(scope, parametersHolder);
            case 7:
                return AnalyticsDiModuleKt.provideMoEngageAnalyticsService(scope, parametersHolder);
            case 8:
                return AnalyticsDiModuleKt.provideMarketingAnalyticsService(scope, parametersHolder);
            case 9:
                return AnalyticsDiModuleKt.provideArticleViewTracker(scope, parametersHolder);
            case 10:
                return AnalyticsDiModuleKt.provideSupplier(scope, parametersHolder);
            case 11:
                return AnalyticsDiModuleKt.provideAnalyticsSessionDataStore(scope, parametersHolder);
            case 12:
                return AnalyticsDiModuleKt.provideAnalyticsNodesLogger(scope, parametersHolder);
            case 13:
                return AnalyticsDiModuleKt.provideConsentStateObserver(scope, parametersHolder);
            case 14:
                return AnalyticsDiModuleKt.provideConsentSaleOfDataObserver(scope, parametersHolder);
            case 15:
                return AnalyticsDiModuleKt.provideConsentSensitiveDataObserver(scope, parametersHolder);
            case 16:
                return AnalyticsDiModuleKt.provideAnalyticsContextDataStore(scope, parametersHolder);
            case 17:
                return AnalyticsDiModuleKt.provideDeviceLocationObserver(scope, parametersHolder);
            case 18:
                return AnalyticsDiModuleKt.provideCurrentLocationChangeObserver(scope, parametersHolder);
            case 19:
                return AnalyticsDiModuleKt.provideFirstTimeLaunchObserver(scope, parametersHolder);
            case 20:
                return AnalyticsDiModuleKt.provideAppCrashPersistenceHandler(scope, parametersHolder);
            case 21:
                return AnalyticsDiModuleKt.provideIsLoggedInObserver(scope, parametersHolder);
            case 22:
                return AnalyticsDiModuleKt.providePrimaryIdPartnersSyncObserver(scope, parametersHolder);
            case 23:
                return AnalyticsDiModuleKt.provideSubscriptionAnalyticsObserver(scope, parametersHolder);
            case 24:
                return AnalyticsDiModuleKt.provideNotificationReceivedObserver(scope, parametersHolder);
            case 25:
                return AnalyticsDiModuleKt.providePendingEventsObserver(scope, parametersHolder);
            case 26:
                return AnalyticsDiModuleKt.providePendingArticleViewedEventsObserver(scope, parametersHolder);
            case 27:
                return AnalyticsDiModuleKt.providePendingArticleViewsObserver(scope, parametersHolder);
            case 28:
                return AnalyticsDiModuleKt.provideModuleIndexDataStore(scope, parametersHolder);
            // Id 29 and any unexpected id, for example 30 or -1, both build the pending app-crash
            // events observer, so a bad id yields a wrong object rather than an exception.
            default:
                return AnalyticsDiModuleKt.providePendingAppCrashEventsObserver(scope, parametersHolder);
        }
    }
}
