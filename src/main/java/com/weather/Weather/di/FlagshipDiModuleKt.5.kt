/*
 * Builds the app's Koin module for support, email, map-settings, foreground-state and host-value
 * dependencies, each assembled from other Koin definitions through get(). Every provider wraps its
 * constructor call in timedDependency, which measures creation time and reports it to the logcat
 * adapters that accept the KoinDependency tag. Most entries are singletons built on their first
 * lookup. The map settings store is a factory, so it is rebuilt and timed on every lookup. The
 * providers are Scope extensions so that get() resolves from the scope Koin hands to each
 * definition lambda.
 */
package com.weather.Weather.di

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.weather.Weather.upsx.MainForegroundStateProvider
import com.weather.corgikit.account.email.EmailCommunicationService
import com.weather.corgikit.context.stores.MapSettingsStateStore
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.services.Host
import com.weather.corgikit.support.externalreference.SupportExternalReferenceRepository
import com.weather.corgikit.support.externalreference.SupportMetadataBuilder
import com.weather.corgikit.support.externalreference.SupportReferenceGenerator
import com.weather.corgikit.support.externalreference.SupportUrlResolver
import com.weather.upsx.ForegroundStateProvider
import com.weather.util.coroutines.DeferredValue
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

private const val KOIN_DEPENDENCY_TAG = "KoinDependency"

/**
 * A getter with a body, not an initializer, so each read of this property builds a new Module
 * instance.
 */
val FlagshipDiModule: Module
    get() = module {
        single<ForegroundStateProvider> { provideMainForegroundStateProvider() }
        single { provideSupportReferenceGenerator() }
        single { provideEmailCommunicationService() }
        single { provideSupportMetadataBuilder() }
        single { provideSupportUrlResolver() }
        // Declared as a factory, not a single, so each injection gets its own
        // MapSettingsStateStore.
        factory { provideMapSettingsStateStore() }
        single { provideHostDeferredValue() }
        single {
            timedDependency {
                // The API comes from the definition registered under the deferred-creator
                // qualifier; if that definition is absent, resolution fails when this singleton is
                // first requested.
                SupportExternalReferenceRepository(
                    supportExternalReferenceApi = get(qualifier = KoinNamed.Deferred.supportExternalReferenceApiCreator),
                    referenceGenerator = get(),
                    appStateRepository = get(),
                    dispatchers = get(),
                    logger = get()
                )
            }
        }
    }

/**
 * Creates a dependency and reports how long the creation took to every logcat adapter
 * that accepts the Koin dependency tag.
 */
private inline fun <reified T : Any> timedDependency(create: () -> T): T {
    // Only the create() call falls inside the measured span; the check and logging that follow are
    // not counted.
    val start = System.currentTimeMillis()
    val instance = create()
    val logcat = Logger.logcat
    val sections = dependencies
    // The message string is built only when at least one adapter accepts the tag, and each adapter
    // is checked again below so that only accepting adapters receive it.
    if (logcat.adapters.any { it.filter.d(KOIN_DEPENDENCY_TAG, sections) }) {
        val message = "[${Thread.currentThread().name}] - Dependency ${T::class.simpleName}  took ${System.currentTimeMillis() - start}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d(KOIN_DEPENDENCY_TAG, sections)) {
                // Adapters get the section list with duplicates removed, while their filters were
                // checked against the original list.
                adapter.d(KOIN_DEPENDENCY_TAG, sections.distinct(), message)
            }
        }
    }
    return instance
}

private fun androidVersion(): String = Build.VERSION.RELEASE

private fun memoryLevel(context: Context): String? {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager?.getMemoryInfo(memoryInfo)
    // Yields null when the system service is not an ActivityManager; otherwise it yields "Low" or
    // "Normal" from the lowMemory flag that getMemoryInfo filled in.
    return activityManager?.let { if (memoryInfo.lowMemory) "Low" else "Normal" }
}

private fun Scope.provideMainForegroundStateProvider(): MainForegroundStateProvider = timedDependency {
    MainForegroundStateProvider(
        applicationLifeCycleFlow = get(),
        applicationLifeCycleOwner = get(),
        applicationScope = get()
    )
}

private fun Scope.provideSupportReferenceGenerator(): SupportReferenceGenerator = timedDependency {
    SupportReferenceGenerator(
        timeProvider = get(),
    )
}

private fun Scope.provideEmailCommunicationService(): EmailCommunicationService {
    return timedDependency {
        // The email API is resolved under its own deferred-creator qualifier, so it is kept apart
        // from other API bindings of the same type.
        EmailCommunicationService(
            emailApi = get(qualifier = KoinNamed.Deferred.emailCommunicationsApiCreator),
            cookiesProvider = get(),
            logger = get()
        )
    }
}

private fun Scope.provideSupportMetadataBuilder(): SupportMetadataBuilder {
    return timedDependency {
        // The context is resolved once, and the memoryLevelProvider lambda captures it, so each
        // later call reads the current memory state without another Koin lookup.
        val context: Context = get()
        SupportMetadataBuilder(
            appStateRepository = get(),
            upsxLib = get(),
            prefs = get(),
            purchaseRepository = get(),
            twcIdProvider = get(),
            memoryLevelProvider = { memoryLevel(context) },
            osVersionProvider = { androidVersion() },
        )
    }
}

private fun Scope.provideSupportUrlResolver(): SupportUrlResolver {
    return timedDependency {
        SupportUrlResolver(
            supportMetadataBuilder = get(),
            supportExternalReferenceRepository = get(),
            newRelic = get(),
            localeProvider = get(),
            logger = get()
        )
    }
}

private fun Scope.provideHostDeferredValue() = timedDependency {
    // Host is resolved eagerly, but fetchHostValue runs only when DeferredValue invokes the
    // lambda, with this Koin scope captured; the timing covers only the DeferredValue
    // construction.
    val host: Host = get()
    DeferredValue(
        logger = get(),
        scope = get(),
    ) { fetchHostValue(host = host, scope = this@provideHostDeferredValue) }
}

private fun Scope.provideMapSettingsStateStore(): MapSettingsStateStore {
    return timedDependency {
        MapSettingsStateStore(
            context = get(),
            upsxLib = get(),
            logger = get(),
            dispatchers = get(),
            networkStateReader = get()
        )
    }
}
