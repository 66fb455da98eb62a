/*
 * The Koin module of the UPSx profile library: the profile data store and its providers, the UPSx
 * and MEW API creators and services, token refresh, trips, the profile repository and UpsxLib on
 * top of them. The host app passes its name, version, a scope for the API creators and the URL
 * providers; the app's other modules supply Moshi, the OkHttpClient, the NetworkStateReader and
 * NetworkRetrier, the clocks and UUIDs, the session events, the device subscriptions, the
 * foreground state, the cookie transformer and the "mew" and "upsx" keys.
 */
package com.weather.upsx

import com.squareup.moshi.Moshi
import com.weather.upsx.internal.MainUpsxLib
import com.weather.upsx.internal.providers.AlertsDeviceAddressProvider
import com.weather.upsx.internal.providers.AppInfoProvider
import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.providers.CurrentUserTypeProvider
import com.weather.upsx.internal.providers.EndpointIdProvider
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.providers.LoginStatusProvider
import com.weather.upsx.internal.providers.MainAlertsDeviceAddressProvider
import com.weather.upsx.internal.providers.MainAppInfoProvider
import com.weather.upsx.internal.providers.MainCookiesProvider
import com.weather.upsx.internal.providers.MainCurrentUserTypeProvider
import com.weather.upsx.internal.providers.MainEndpointIdProvider
import com.weather.upsx.internal.providers.MainLoginConfirmationProvider
import com.weather.upsx.internal.providers.MainLoginStatusProvider
import com.weather.upsx.internal.repository.MainProfileRepository
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.internal.repository.datastore.MainProfileDataMigrator
import com.weather.upsx.internal.repository.datastore.MainProfileDataStore
import com.weather.upsx.internal.repository.datastore.ProfileDataMigrator
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.internal.repository.service.EntitlementsService
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.TripService
import com.weather.upsx.internal.repository.service.mew.MewApiCreator
import com.weather.upsx.internal.repository.service.mew.MewEntitlementsService
import com.weather.upsx.internal.repository.service.upsx.ApiFailureConverter
import com.weather.upsx.internal.repository.service.upsx.MainApiFailureConverter
import com.weather.upsx.internal.repository.service.upsx.MainTokenRefresher
import com.weather.upsx.internal.repository.service.upsx.TokenRefresher
import com.weather.upsx.internal.repository.service.upsx.UpsxApiCreator
import com.weather.upsx.internal.repository.service.upsx.UpsxProfileService
import com.weather.upsx.internal.repository.service.upsx.UpsxTripService
import com.weather.upsx.repository.TripRepository
import com.weather.upsx.repository.UpsxTripRepository
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Builds the UPSx module. [serviceName] and [version] identify the app to UPSx, [scope] runs the API
 * creators, and [upsxUrlProvider] and [mewUrlProvider] give the current UPSx and MEW base URLs.
 * [forcedLogoutIgnoredExceptionClassListProvider] is taken for the caller's sake; no definition
 * here reads it.
 */
fun getUpsxDiModule(
    serviceName: String,
    version: String,
    scope: CoroutineScope,
    upsxUrlProvider: suspend () -> HttpUrl,
    mewUrlProvider: suspend () -> HttpUrl,
    forcedLogoutIgnoredExceptionClassListProvider: suspend () -> List<String>,
    logger: Logger,
): Module = module {
    // Profile state on the device
    single<ProfileDataStore> { MainProfileDataStore(context = get(), logger = logger, moshi = lazy { get<Moshi>() }) }
    single<ProfileDataMigrator> { MainProfileDataMigrator(context = get(), moshi = lazy { get<Moshi>() }) }
    single<CookiesProvider> { MainCookiesProvider(profileDataStore = get(), cookieTransformer = get(), logger = logger) }
    single<CurrentUserTypeProvider> { MainCurrentUserTypeProvider(dataStore = get(), logger = logger) }
    single<EndpointIdProvider> { MainEndpointIdProvider(uuidProvider = get()) }
    single<LoginStatusProvider> { MainLoginStatusProvider(cookiesProvider = get(), timeProvider = get(), logger = logger) }
    single<LoginConfirmationProvider> {
        MainLoginConfirmationProvider(currentUserTypeProvider = get(), loginStatusProvider = get(), tokenRefresher = get(), logger = logger)
    }
    single<AppInfoProvider> {
        MainAppInfoProvider(
            appId = serviceName,
            alertingAppId = get(named("upsx")),
            appVersion = version,
            mewAppId = get(named("mew")),
        )
    }
    single<AlertsDeviceAddressProvider> { MainAlertsDeviceAddressProvider() }

    // UPSx and MEW services
    single<ApiFailureConverter> { MainApiFailureConverter(moshi = lazy { get<Moshi>() }, logger = logger) }
    single { UpsxApiCreator(urlProvider = upsxUrlProvider, scope = scope, logger = logger, okHttpClient = get()) }
    single { MewApiCreator(scope = scope, urlProvider = mewUrlProvider, logger = logger, okHttpClient = get()) }
    single<TokenRefresher> {
        MainTokenRefresher(apiCreator = get(), cookiesProvider = get(), apiFailureConverter = get(), logger = logger, nonFatalLogger = get())
    }
    single<ProfileService> {
        UpsxProfileService(
            apiCreator = get(),
            apiFailureConverter = get(),
            tokenRefresher = get(),
            cookiesProvider = get(),
            networkStateReader = get(),
            retrier = get(),
            logger = logger,
        )
    }
    single<EntitlementsService> { MewEntitlementsService(apiCreator = get(), logger = logger) }
    single<TripService> { UpsxTripService(apiCreator = get(), apiFailureConverter = get(), cookiesProvider = get()) }
    single<TripRepository> {
        UpsxTripRepository(
            tripService = get(),
            userTypeProvider = get(),
            tokenRefresher = get(),
            logger = logger,
            userChanges = get<ProfileRepository>().userChangesFlow,
        )
    }

    // Profile repository and the library facade
    single<ProfileRepository> {
        MainProfileRepository(
            logger = logger,
            profileService = get(),
            entitlementsService = get(),
            dataStore = get(),
            userTypeProvider = get(),
            timeProvider = get(),
            endpointIdProvider = get(),
            cookiesProvider = get(),
            loginConfirmationProvider = get(),
            appInfoProvider = get(),
            alertsDeviceAddressProvider = get(),
            sessionEventProvider = get(),
            nonFatalLogger = get(),
            deviceSubscriptionsProvider = get(),
        )
    }
    single<UpsxLib> { MainUpsxLib(profileRepository = get(), logger = logger, foregroundStateProvider = get()) }
}
