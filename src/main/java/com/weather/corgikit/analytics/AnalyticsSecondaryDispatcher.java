/*
 * Serves as a second Koin definition lambda over AnalyticsDiModuleKt. Given the resolving Scope
 * and the request's ParametersHolder, invoke selects one of thirty providers by classId, among
 * them observers, context providers, user-attribute providers and handlers, and returns what it
 * builds. It works the same way as AnalyticsDefinitionDispatcher but covers a separate set of
 * providers, so the same id means a different binding in each class. The only state is the id, so
 * each call is an independent delegation.
 */
package com.weather.corgikit.analytics;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AnalyticsSecondaryDispatcher implements Function2 {
    /**
     * Set at construction. Ids 0 to 28 select named providers, and all others go to the default
     * branch.
     */
    public final int classId;

    public AnalyticsSecondaryDispatcher(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        // The casts run before the switch: a non-Scope first argument or a non-ParametersHolder
        // second argument throws ClassCastException for every id.
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // The numbering is local to this class. Id 9 here builds the session context provider,
        // while id 9 in AnalyticsDefinitionDispatcher builds the article view tracker, so an id
        // only makes sense together with its class.
        switch (classId) {
            case 0:
                return AnalyticsDiModuleKt.provideAlertSubscriptionChangedAnalyticsObserver(scope, parametersHolder);
            case 1:
                return AnalyticsDiModuleKt.provideVideoAnalyticsHandler(scope, parametersHolder);
            case 2:
                return AnalyticsDiModuleKt.provideApplicationLifeCycleAnalyticsObserver(scope, parametersHolder);
            case 3:
                return AnalyticsDiModuleKt.provideLocationPermissionChangeObserver(scope, parametersHolder);
            case 4:
                return AnalyticsDiModuleKt.provideNotificationPermissionChangeAnalyticsObserver(scope, parametersHolder);
            case 5:
                return AnalyticsDiModuleKt.provideUserAttributesObserver(scope, parametersHolder);
            case 6:
                return AnalyticsDiModuleKt.provideUserChangesAnalyticsObserver(scope, parametersHolder);
            case 7:
                return AnalyticsDiModuleKt.provideZoomLevelAnalyticsObserver(scope, parametersHolder);
            case 8:
                return AnalyticsDiModuleKt.provideUserSessionObserver(scope, parametersHolder);
            case 9:
                return AnalyticsDiModuleKt.provideSessionContextProvider(scope, parametersHolder);
            case 10:
                return AnalyticsDiModuleKt.provideContextRepository(scope, parametersHolder);
            case 11:
                return AnalyticsDiModuleKt.provideRegimeContextProvider(scope, parametersHolder);
            case 12:
                return AnalyticsDiModuleKt.providePurchaseAnalyticsHandler(scope, parametersHolder);
            case 13:
                return AnalyticsDiModuleKt.providePhysicalStateContextProvider(scope, parametersHolder);
            case 14:
                return AnalyticsDiModuleKt.providePhysicalCountryContextProvider(scope, parametersHolder);
            case 15:
                return AnalyticsDiModuleKt.provideWeatherModeContextProvider(scope, parametersHolder);
            case 16:
                return AnalyticsDiModuleKt.provideDateTimeContextProvider(scope, parametersHolder);
            case 17:
                return AnalyticsDiModuleKt.provideOnboardingScreenContextProvider(scope, parametersHolder);
            case 18:
                return AnalyticsDiModuleKt.provideCrashHandler(scope, parametersHolder);
            case 19:
                return AnalyticsDiModuleKt.provideAnalyticsIdentifierProvider(scope, parametersHolder);
            case 20:
                // This provider receives the same scope and parameters as the rest; nothing in
                // this class passes an account-specific value of its own.
                return AnalyticsDiModuleKt.provideAccountId(scope, parametersHolder);
            case 21:
                return AnalyticsDiModuleKt.providePrimaryUserIdProvider(scope, parametersHolder);
            case 22:
                return AnalyticsDiModuleKt.provideAnalyticsUserAttributesRepository(scope, parametersHolder);
            case 23:
                return AnalyticsDiModuleKt.provideSignUpAnalyticsHandler(scope, parametersHolder);
            case 24:
                return AnalyticsDiModuleKt.provideAlertSubscriptionsAttributes(scope, parametersHolder);
            case 25:
                return AnalyticsDiModuleKt.provideRoutinesAttributes(scope, parametersHolder);
            case 26:
                return AnalyticsDiModuleKt.providePrivacyAttributes(scope, parametersHolder);
            case 27:
                return AnalyticsDiModuleKt.providePushAuthorizationUserAttributesProvider(scope, parametersHolder);
            case 28:
                return AnalyticsDiModuleKt.provideLocationAuthorizationAttributes(scope, parametersHolder);
            // Id 29 and every out-of-range id, such as 42, build the demographics user-attributes
            // provider, so a mistyped id silently returns that object.
            default:
                return AnalyticsDiModuleKt.provideDemographicsUserAttributesProvider(scope, parametersHolder);
        }
    }
}
