/*
 * Serves as a Koin definition body. Invoked with a Scope and a ParametersHolder, it picks one
 * provider by id and returns what that provider builds. Ids 0 to 15 go to ComposePreviewKt getters
 * and ids 16 to 29 go to CorgiDiModuleKt providers, so one class backs thirty bindings. It
 * captures no value, so everything a provider needs must come from the scope or the parameters
 * when the binding is resolved.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Both arguments arrive as Object through Function2 and are cast in each branch, so a caller that
 * swaps them fails with ClassCastException.
 */
public final class CorgiKoinDefinition implements Function2 {
    /**
     * The only state. Two instances with equal ids behave identically, since invoke reads nothing
     * else from the object.
     */
    public final int id;

    public CorgiKoinDefinition(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch forwards the same two casts unchanged, so the id is the only thing that
        // decides which provider runs.
        switch (this.id) {
            case 0:
                return ComposePreviewKt.getAnalyticsNodesLogger((Scope) obj, (ParametersHolder) obj2);
            case 1:
                return ComposePreviewKt.getAppStateRepository((Scope) obj, (ParametersHolder) obj2);
            case 2:
                return ComposePreviewKt.getViewDataProvider((Scope) obj, (ParametersHolder) obj2);
            case 3:
                return ComposePreviewKt.getDiagnosticsRepository((Scope) obj, (ParametersHolder) obj2);
            case 4:
                return ComposePreviewKt.getUnsecuredBuildProvider((Scope) obj, (ParametersHolder) obj2);
            case 5:
                return ComposePreviewKt.getAnalyticsNodeRepository((Scope) obj, (ParametersHolder) obj2);
            case 6:
                return ComposePreviewKt.getUpsxLib((Scope) obj, (ParametersHolder) obj2);
            case 7:
                return ComposePreviewKt.getWeatherIconResourceProvider((Scope) obj, (ParametersHolder) obj2);
            case 8:
                return ComposePreviewKt.getStaticAssetsRepository((Scope) obj, (ParametersHolder) obj2);
            case 9:
                return ComposePreviewKt.getFeaturesRepository((Scope) obj, (ParametersHolder) obj2);
            case 10:
                return ComposePreviewKt.getCachedFeatureFlagsConfig((Scope) obj, (ParametersHolder) obj2);
            case 11:
                return ComposePreviewKt.getTimeFormatProvider((Scope) obj, (ParametersHolder) obj2);
            case 12:
                return ComposePreviewKt.getMonitor((Scope) obj, (ParametersHolder) obj2);
            case 13:
                return ComposePreviewKt.getAnalyticsOnboardingLogger((Scope) obj, (ParametersHolder) obj2);
            case 14:
                return ComposePreviewKt.getContextDataRepository((Scope) obj, (ParametersHolder) obj2);
            case 15:
                return ComposePreviewKt.getReopenResetPolicy((Scope) obj, (ParametersHolder) obj2);
            case 16:
                // From id 16 on, the targets are in CorgiDiModuleKt rather than ComposePreviewKt,
                // while the argument shape stays the same.
                return CorgiDiModuleKt.provideExperimentBucketingUseCase((Scope) obj, (ParametersHolder) obj2);
            case 17:
                return CorgiDiModuleKt.provideDiagnosticsDeepLinks((Scope) obj, (ParametersHolder) obj2);
            case 18:
                return CorgiDiModuleKt.provideExperimentBucketingGate((Scope) obj, (ParametersHolder) obj2);
            case 19:
                return CorgiDiModuleKt.provideDeepLinkViewedLocationGate((Scope) obj, (ParametersHolder) obj2);
            case 20:
                return CorgiDiModuleKt.provideDeepLinkMappings((Scope) obj, (ParametersHolder) obj2);
            case 21:
                return CorgiDiModuleKt.provideNotificationTripPageResolver((Scope) obj, (ParametersHolder) obj2);
            case 22:
                return CorgiDiModuleKt.provideRemoteTranslationsProvider((Scope) obj, (ParametersHolder) obj2);
            case 23:
                return CorgiDiModuleKt.provideDeepLinkConverter((Scope) obj, (ParametersHolder) obj2);
            case 24:
                return CorgiDiModuleKt.provideSessionEventProvider((Scope) obj, (ParametersHolder) obj2);
            case 25:
                return CorgiDiModuleKt.provideRolloutStore((Scope) obj, (ParametersHolder) obj2);
            case 26:
                return CorgiDiModuleKt.provideAlertSubscriptionDatabase((Scope) obj, (ParametersHolder) obj2);
            case 27:
                return CorgiDiModuleKt.provideLoginDrawerManager((Scope) obj, (ParametersHolder) obj2);
            case 28:
                return CorgiDiModuleKt.provideRolloutRepository((Scope) obj, (ParametersHolder) obj2);
            // Ids above 28, and negative ids, all reach provideCompleteOnboardingUseCase, so a
            // wrong id produces no error here.
            default:
                return CorgiDiModuleKt.provideCompleteOnboardingUseCase((Scope) obj, (ParametersHolder) obj2);
        }
    }
}
