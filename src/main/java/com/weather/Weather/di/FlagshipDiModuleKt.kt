/*
 * Builds the app's Koin module from five startup objects and exposes top-level provider functions
 * that each pass their arguments to a matching create function and return its result unchanged.
 * getFlagshipDiModule is the entry point. It hands the startup provider, Startup, both loggers and
 * the shared HttpClient to FlagshipModuleInitializer, which Koin's module() runs as the module's
 * declaration block. The provide functions add no logic, so any caching, ordering or failure
 * behavior comes from the builders they call and from how the declaration registers them.
 */
package com.weather.Weather.di

import com.weather.Weather.exceptions.UncaughtExceptionHandlerFactory
import com.weather.Weather.logging.LoggableMetadata
import com.weather.Weather.migration.LegacyDataMigrator
import com.weather.Weather.migration.LegacyPreferences
import com.weather.Weather.startup.BackgroundLocationCommitter
import com.weather.Weather.startup.Startup
import com.weather.Weather.startup.StartupDependencyProvider
import com.weather.b2c.mobile.flagshipdata.WeatherParamsSource
import com.weather.corgikit.LokiConfig
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.account.email.EmailCommunicationService
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.stores.PrivacyStateStore
import com.weather.corgikit.context.stores.UpsxStateStore
import com.weather.corgikit.diagnostics.GeoIpMockInterceptor
import com.weather.corgikit.process.RestrictedCountriesValidator
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.security.ApiKeys
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.features.repository.RestrictedCountriesFeatureRepository
import com.weather.corgikit.support.externalreference.SupportMetadataBuilder
import com.weather.corgikit.support.externalreference.SupportReferenceGenerator
import com.weather.corgikit.support.externalreference.SupportUrlResolver
import com.weather.helios.interstitial.InterstitialAdCoordinator
import com.weather.helios.interstitial.InterstitialAdRepository
import com.weather.location.repository.LocationRepository
import com.weather.location.service.LocationService
import com.weather.pangea.network.HttpClient
import com.weather.resources.AppColors
import com.weather.upsx.ForegroundStateProvider
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.coroutines.DeferredValue
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkStateReader
import com.weather.util.net.UserAgentInterceptor
import com.weather.util.persistance.preferences.Prefs
import com.weather.util.security.KeyProvider
import com.weather.util.ui.SessionReplayMaskHook
import com.weather.util.ui.StringProvider
import com.weather.util.uuid.UUIDProvider
import org.jetbrains.annotations.NotNull
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Public top-level compile-time constant used as the label for this module. Because it is const,
 * its value is inlined at every use site.
 */
const val TAG: String = "FlagshipDiModule"

// Public entry points through which the module definition reaches the private builders.
fun provideStartupDependencyProvider(
	provider: StartupDependencyProvider,
	scope: Scope,
	holder: ParametersHolder
): StartupDependencyProvider {
	// Unlike most providers here, this one receives an existing StartupDependencyProvider and
	// returns the same type. The result is whatever the builder derives from that instance
	// together with the scope.
	return createStartupDependencyProvider(provider, scope, holder)
}

fun provideLocaleProvider(scope: Scope, holder: ParametersHolder): LocaleProvider {
	// The holder carries any parameters supplied where the dependency is resolved. It is forwarded
	// untouched, so an empty holder reaches the builder as it is.
	return createLocaleProvider(scope, holder)
}

fun provideRestrictedCountriesValidator(scope: Scope, holder: ParametersHolder): RestrictedCountriesValidator {
	return createRestrictedCountriesValidator(scope, holder)
}

fun provideLokiConfig(scope: Scope, holder: ParametersHolder): LokiConfig {
	return createLokiConfig(scope, holder)
}

fun provideHost(
	logger: Logger,
	scope: Scope,
	holder: ParametersHolder
): Host {
	// Host needs a Logger passed in directly as well as the scope. A Logger must therefore be
	// available before this provider can run.
	return createHost(logger, scope, holder)
}

fun provideKeyProvider(scope: Scope, holder: ParametersHolder): KeyProvider {
	return createKeyProvider(scope, holder)
}

fun mewKeyToString(
	key: ApiKeys.MewKey
): String {
	// Takes no Scope or parameters, so the key can be turned into a String outside any Koin
	// resolution.
	return formatMewKey(key)
}

fun provideUserAgentInterceptor(scope: Scope, holder: ParametersHolder): UserAgentInterceptor {
	return createUserAgentInterceptor(scope, holder)
}

fun provideDeferredValue(scope: Scope, holder: ParametersHolder): DeferredValue {
	// DeferredValue is returned exactly as the builder produced it. Whether it is shared or
	// created fresh is set by the definition that calls this provider, not here.
	return createDeferredValue(scope, holder)
}

fun provideLegacyDataMigrator(scope: Scope, holder: ParametersHolder): LegacyDataMigrator {
	return createLegacyDataMigrator(scope, holder)
}

fun provideEmailCommunicationService(scope: Scope, holder: ParametersHolder): EmailCommunicationService {
	return createEmailCommunicationService(scope, holder)
}

fun provideEmailCommunicationRepository(scope: Scope, holder: ParametersHolder): EmailCommunicationRepository {
	return createEmailCommunicationRepository(scope, holder)
}

fun provideLoggableMetadata(scope: Scope, holder: ParametersHolder): LoggableMetadata {
	return createLoggableMetadata(scope, holder)
}

fun provideBackgroundLocationCommitter(scope: Scope, holder: ParametersHolder): BackgroundLocationCommitter {
	return createBackgroundLocationCommitter(scope, holder)
}

fun provideNetworkStateReader(
	provider: StartupDependencyProvider,
	scope: Scope,
	holder: ParametersHolder
): NetworkStateReader {
	// Like the startup provider, the network reader is built from an explicitly passed
	// StartupDependencyProvider rather than only from what the scope can resolve.
	return createNetworkStateReader(provider, scope, holder)
}

fun provideLocationRepository(scope: Scope, holder: ParametersHolder): LocationRepository {
	return createLocationRepository(scope, holder)
}

fun providePrivacyStateStore(scope: Scope, holder: ParametersHolder): PrivacyStateStore {
	return createPrivacyStateStore(scope, holder)
}

fun providePrefs(scope: Scope, holder: ParametersHolder): Prefs {
	return createPrefs(scope, holder)
}

fun provideApplicationLifeCycleOwner(scope: Scope, holder: ParametersHolder): ApplicationLifeCycleOwner {
	return createApplicationLifeCycleOwner(scope, holder)
}

fun upsxKeyToString(
	key: ApiKeys.UpsxKey
): String {
	// Works like mewKeyToString but for ApiKeys.UpsxKey. It needs no Koin scope.
	return formatUpsxKey(key)
}

fun provideApplicationModal(scope: Scope, holder: ParametersHolder): ApplicationModal {
	return createApplicationModal(scope, holder)
}

fun provideForegroundStateProvider(scope: Scope, holder: ParametersHolder): ForegroundStateProvider {
	return createForegroundStateProvider(scope, holder)
}

fun provideSupportMetadataBuilder(scope: Scope, holder: ParametersHolder): SupportMetadataBuilder {
	return createSupportMetadataBuilder(scope, holder)
}

fun provideWeatherParamsSource(scope: Scope, holder: ParametersHolder): WeatherParamsSource {
	return createWeatherParamsSource(scope, holder)
}

fun provideAppColors(
	repository: AppStateRepository
): AppColors {
	// AppColors depends only on an AppStateRepository, with no scope or parameters. It can
	// therefore be built by any code that already holds a repository.
	return createAppColors(repository)
}

fun provideLegacyPreferences(scope: Scope, holder: ParametersHolder): LegacyPreferences {
	return createLegacyPreferences(scope, holder)
}

fun provideInterstitialAdCoordinator(scope: Scope, holder: ParametersHolder): InterstitialAdCoordinator {
	return createInterstitialAdCoordinator(scope, holder)
}

fun provideScopedLogger(
	logger: Logger,
	scope: Scope,
	holder: ParametersHolder
): Logger {
	// The input and the result are both Logger. This lets the module supply a Logger derived from
	// the one given at startup wherever a Logger is resolved.
	return createLogger(logger, scope, holder)
}

fun provideRestrictedCountriesFeatureRepository(scope: Scope, holder: ParametersHolder): RestrictedCountriesFeatureRepository {
	return createRestrictedCountriesFeatureRepository(scope, holder)
}

fun provideLocationService(scope: Scope, holder: ParametersHolder): LocationService {
	return createLocationService(scope, holder)
}

fun provideSessionReplayMaskHook(scope: Scope, holder: ParametersHolder): SessionReplayMaskHook {
	return createSessionReplayMaskHook(scope, holder)
}

fun provideUncaughtExceptionHandlerFactory(scope: Scope, holder: ParametersHolder): UncaughtExceptionHandlerFactory {
	return createUncaughtExceptionHandlerFactory(scope, holder)
}

fun provideUuidProvider(scope: Scope, holder: ParametersHolder): UUIDProvider {
	// The UUIDProvider comes from the builder with the same scope and parameters. Any uniqueness
	// or stability of the IDs depends on that builder.
	return createUuidProvider(scope, holder)
}

fun provideHttpClient(
	client: HttpClient,
	scope: Scope,
	holder: ParametersHolder
): HttpClient {
	// The HttpClient passed in and the one returned share a type. Callers must not assume the
	// returned client is the same instance as the one supplied.
	return createHttpClient(client, scope, holder)
}

fun provideUpsxStateStore(scope: Scope, holder: ParametersHolder): UpsxStateStore {
	return createUpsxStateStore(scope, holder)
}

fun provideInterstitialAdRepository(scope: Scope, holder: ParametersHolder): InterstitialAdRepository {
	return createInterstitialAdRepository(scope, holder)
}

fun provideSupportUrlResolver(scope: Scope, holder: ParametersHolder): SupportUrlResolver {
	return createSupportUrlResolver(scope, holder)
}

fun provideGeoIpMockInterceptor(scope: Scope, holder: ParametersHolder): GeoIpMockInterceptor {
	return createGeoIpMockInterceptor(scope, holder)
}

fun provideStringProvider(scope: Scope, holder: ParametersHolder): StringProvider {
	return createStringProvider(scope, holder)
}

fun provideSupportReferenceGenerator(scope: Scope, holder: ParametersHolder): SupportReferenceGenerator {
	// Last of the forwarding providers. Like the others it adds no checks, so any exception from
	// the builder propagates to the resolution call.
	return createSupportReferenceGenerator(scope, holder)
}

fun getFlagshipDiModule(@NotNull dependencyProvider: StartupDependencyProvider, startup: Startup, logger: Logger, nonFatalLogger: NonFatalLogger, pangeaHttpClient: HttpClient): Module {
	// Koin's module() creates an empty Module and immediately invokes the initializer on it as its
	// declaration block, so every definition is added now using the five captured arguments. The
	// returned Module must still be loaded into Koin before anything can be resolved from it.
	return module(moduleDeclaration = (FlagshipModuleInitializer(dependencyProvider, startup, logger, nonFatalLogger, pangeaHttpClient)))
}
