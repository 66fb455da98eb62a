/*
 * Adapts one of the provider functions of FlagshipDiModuleKt to Koin's two-argument definition
 * shape, so a single class can stand for many definitions. Each instance is tied to one provider
 * by the index given at construction. invoke casts the Koin Scope and ParametersHolder it receives
 * and forwards them to that provider, returning whatever the provider builds. The instance keeps
 * no other state, so it can be called any number of times, and every call runs the provider again.
 */
package com.weather.Weather.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FlagshipScopeFactory implements Function2 {
    /**
     * Selects the provider. It is set once and never changes, so an instance always resolves the
     * same definition. Values 0 to 28 map to listed providers, and any other value, negative or
     * above 28, falls to the default branch.
     */
    public final int index;

    public FlagshipScopeFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        // Dispatch depends on the index alone, never on the arguments. For example, index 5 calls
        // provideForegroundStateProvider, while index 29 and index -1 both reach
        // provideSupportExternalReferenceRepository.
        switch (this.index) {
            case 0:
                // The casts throw ClassCastException if the caller passes anything other than a
                // Scope and a ParametersHolder. A null passes the cast and reaches the provider as
                // null.
                return FlagshipDiModuleKt.provideKeys((Scope) scope, (ParametersHolder) parameters);
            case 1:
                return FlagshipDiModuleKt.provideInterstitialAdCoordinator((Scope) scope, (ParametersHolder) parameters);
            case 2:
                return FlagshipDiModuleKt.provideUpsxStateStore((Scope) scope, (ParametersHolder) parameters);
            case 3:
                return FlagshipDiModuleKt.provideScopedDependency((Scope) scope, (ParametersHolder) parameters);
            case 4:
                return FlagshipDiModuleKt.provideSessionReplayConsent((Scope) scope, (ParametersHolder) parameters);
            case 5:
                return FlagshipDiModuleKt.provideForegroundStateProvider((Scope) scope, (ParametersHolder) parameters);
            case 6:
                return FlagshipDiModuleKt.provideInterstitialAdRepository((Scope) scope, (ParametersHolder) parameters);
            case 7:
                return FlagshipDiModuleKt.provideAppStateRepository((Scope) scope, (ParametersHolder) parameters);
            case 8:
                return FlagshipDiModuleKt.provideUncaughtExceptionHandlerFactory((Scope) scope, (ParametersHolder) parameters);
            case 9:
                return FlagshipDiModuleKt.provideRestrictedCountriesValidator((Scope) scope, (ParametersHolder) parameters);
            case 10:
                return FlagshipDiModuleKt.provideSupportUrlResolver((Scope) scope, (ParametersHolder) parameters);
            case 11:
                return FlagshipDiModuleKt.provideScopedService((Scope) scope, (ParametersHolder) parameters);
            case 12:
                return FlagshipDiModuleKt.provideIsUnsecuredBuildProvider((Scope) scope, (ParametersHolder) parameters);
            case 13:
                return FlagshipDiModuleKt.provideWeatherParamsSource((Scope) scope, (ParametersHolder) parameters);
            case 14:
                return FlagshipDiModuleKt.provideSupportReferenceGenerator((Scope) scope, (ParametersHolder) parameters);
            case 15:
                return FlagshipDiModuleKt.provideDeferredValue2((Scope) scope, (ParametersHolder) parameters);
            case 16:
                return FlagshipDiModuleKt.provideLegacyPreferences((Scope) scope, (ParametersHolder) parameters);
            case 17:
                return FlagshipDiModuleKt.provideSessionReplayMaskHook((Scope) scope, (ParametersHolder) parameters);
            case 18:
                return FlagshipDiModuleKt.provideMapSettingsStateStore((Scope) scope, (ParametersHolder) parameters);
            case 19:
                return FlagshipDiModuleKt.provideLegacyDataMigrator((Scope) scope, (ParametersHolder) parameters);
            case 20:
                return FlagshipDiModuleKt.provideSupportMetadataBuilder((Scope) scope, (ParametersHolder) parameters);
            case 21:
                return FlagshipDiModuleKt.provideSubscriptionStateStore((Scope) scope, (ParametersHolder) parameters);
            case 22:
                return FlagshipDiModuleKt.provideEmailCommunicationService((Scope) scope, (ParametersHolder) parameters);
            case 23:
                return FlagshipDiModuleKt.provideMainApplicationValidator((Scope) scope, (ParametersHolder) parameters);
            case 24:
                return FlagshipDiModuleKt.provideKeyProvider((Scope) scope, (ParametersHolder) parameters);
            case 25:
                return FlagshipDiModuleKt.provideAdvertisingIdProvider((Scope) scope, (ParametersHolder) parameters);
            case 26:
                return FlagshipDiModuleKt.provideKeyProvider2((Scope) scope, (ParametersHolder) parameters);
            case 27:
                return FlagshipDiModuleKt.provideApplicationModal((Scope) scope, (ParametersHolder) parameters);
            case 28:
                return FlagshipDiModuleKt.provideLoggableMetadata((Scope) scope, (ParametersHolder) parameters);
            // The default covers every unlisted index, so inserting a case with a new number
            // changes which provider that number used to reach. Existing indexes must keep their
            // meaning.
            default:
                return FlagshipDiModuleKt.provideSupportExternalReferenceRepository((Scope) scope, (ParametersHolder) parameters);
        }
    }
}
