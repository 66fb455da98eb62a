/*
 * Serves as a third Koin definition lambda. invoke takes the resolving Scope and the request's
 * ParametersHolder and calls one of thirty functions chosen by classId. Ids 0 to 26 delegate to
 * AnalyticsDiModuleKt providers, and ids 27 onward delegate to ComposePreviewKt getters. The two
 * sources share one numbering, so the id alone decides which of them serves the request. No state
 * besides the id is held.
 */
package com.weather.corgikit.analytics;

import com.weather.corgikit.di.ComposePreviewKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ComposePreviewDispatcher implements Function2 {
    /**
     * Fixed per instance. Ids 0 to 28 are named cases, and any other value takes the default
     * branch.
     */
    public final int classId;

    public ComposePreviewDispatcher(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        // The casts run before the switch, so the argument types are checked for every id,
        // including the ComposePreviewKt cases.
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // Ids 0 to 26 resolve through AnalyticsDiModuleKt. Appending a new analytics provider
        // before case 27 would shift the ComposePreviewKt ids, so new entries belong at the end.
        switch (classId) {
            case 0:
                return AnalyticsDiModuleKt.provideLocationAttributesProvider(scope, parametersHolder);
            case 1:
                return AnalyticsDiModuleKt.provideAppStateUserAttributesProvider(scope, parametersHolder);
            case 2:
                return AnalyticsDiModuleKt.provideIsLoggedInUserAttributesProvider(scope, parametersHolder);
            case 3:
                return AnalyticsDiModuleKt.provideRegisteredStatusAttributes(scope, parametersHolder);
            case 4:
                return AnalyticsDiModuleKt.provideAdSlotSerializer(scope, parametersHolder);
            case 5:
                return AnalyticsDiModuleKt.provideNodeDataStore(scope, parametersHolder);
            case 6:
                return AnalyticsDiModuleKt.provideInterestsAttributes(scope, parametersHolder);
            case 7:
                return AnalyticsDiModuleKt.providePremiumAttributes(scope, parametersHolder);
            case 8:
                return AnalyticsDiModuleKt.provideConversionAttributes(scope, parametersHolder);
            case 9:
                return AnalyticsDiModuleKt.provideAppWidgetsAttributesProvider(scope, parametersHolder);
            case 10:
                return AnalyticsDiModuleKt.provideEmailSubscriptionAttributes(scope, parametersHolder);
            case 11:
                return AnalyticsDiModuleKt.provideWeatherFxAttributes(scope, parametersHolder);
            case 12:
                return AnalyticsDiModuleKt.providePpidAttributes(scope, parametersHolder);
            case 13:
                return AnalyticsDiModuleKt.provideDeepLinkParamsHandler(scope, parametersHolder);
            case 14:
                return AnalyticsDiModuleKt.provideBackChevronClickHandler(scope, parametersHolder);
            case 15:
                return AnalyticsDiModuleKt.provideDateIso8601Serializer(scope, parametersHolder);
            case 16:
                return AnalyticsDiModuleKt.provideHyperLinksClickHandler(scope, parametersHolder);
            case 17:
                return AnalyticsDiModuleKt.provideAnalyticsNodeRepository(scope, parametersHolder);
            case 18:
                return AnalyticsDiModuleKt.provideAmplitudeModifierHook(scope, parametersHolder);
            case 19:
                return AnalyticsDiModuleKt.provideIsLoggedInUserAttributeChangeHandler(scope, parametersHolder);
            case 20:
                return AnalyticsDiModuleKt.provideNotificationReceivedHandler(scope, parametersHolder);
            case 21:
                return AnalyticsDiModuleKt.provideSubscriptionHouseAdsHandler(scope, parametersHolder);
            case 22:
                return AnalyticsDiModuleKt.provideLaunchSourceHandler(scope, parametersHolder);
            case 23:
                return AnalyticsDiModuleKt.provideAlertSourceProvider(scope, parametersHolder);
            case 24:
                return AnalyticsDiModuleKt.provideExperimentsHandler(scope, parametersHolder);
            case 25:
                return AnalyticsDiModuleKt.provideDeferredValue2(scope, parametersHolder);
            case 26:
                return AnalyticsDiModuleKt.provideIabDataAnalyticsSerializer(scope, parametersHolder);
            case 27:
                // From here on the calls leave AnalyticsDiModuleKt and use ComposePreviewKt, with
                // the same scope and parameters passed through unchanged.
                return ComposePreviewKt.getLogger(scope, parametersHolder);
            case 28:
                return ComposePreviewKt.getExpandableHeaderViewModel(scope, parametersHolder);
            // Id 29 and any other unlisted id, e.g. 100 or -1, return
            // ComposePreviewKt.getAnalyticsLogger, so an unexpected id never throws here.
            default:
                return ComposePreviewKt.getAnalyticsLogger(scope, parametersHolder);
        }
    }
}
