/*
 * Builds a Koin module that registers the app's startup singletons: the supplied HTTP client and
 * startup object, keys, logging metadata, the legacy data migrator and the session replay pieces.
 * Most factories are wrapped in timed, which measures how long the creation lambda takes and
 * reports it to the logcat adapters whose debug filter accepts the "KoinDependency" tag. Koin
 * single definitions are created lazily, so timing happens on first resolution, not when the
 * module is built.
 */
package com.weather.Weather.di

import com.weather.Weather.logging.LoggableMetadata
import com.weather.Weather.migration.LegacyDataMigrator
import com.weather.Weather.migration.MainLegacyDataMigrator
import com.weather.Weather.sessionreplay.AmpSessionReplayMaskHook
import com.weather.Weather.sessionreplay.MainSessionReplayManager
import com.weather.Weather.sessionreplay.RegimeSessionReplayConsent
import com.weather.Weather.sessionreplay.SessionReplayConsent
import com.weather.Weather.sessionreplay.SessionReplayManager
import com.weather.Weather.startup.NewRelicBuild
import com.weather.Weather.startup.Startup
import com.weather.Weather.startup.StartupDependencyProvider
import com.weather.corgikit.security.Keys
import com.weather.pangea.network.HttpClient
import com.weather.util.koin.dependencies
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.ui.SessionReplayMaskHook
import org.koin.core.module.Module
import org.koin.dsl.module

fun getFlagshipDiModule(
    logger: Logger,
    provider: StartupDependencyProvider,
    client: HttpClient,
    startup: Startup,
    nonFatalLogger: NonFatalLogger,
): Module = module {
    // The client already exists, so the time reported here covers only the lambda call.
    single { timed { client } }
    single { timed { startup } }
    single {
        timed {
            // The first three arguments are resolved from the container by type; the flag follows
            // NewRelicBuild.current.isRelease.
            Keys(
                get(),
                get(),
                get(),
                NewRelicBuild.current.isRelease,
            )
        }
    }
    single { timed { LoggableMetadata(get(), get(), get(), get(), get(), get(), get(), "release_16.31.0") } }
    single<LegacyDataMigrator> { timed<MainLegacyDataMigrator> { MainLegacyDataMigrator() } }
    single<SessionReplayManager> { timed<MainSessionReplayManager> { MainSessionReplayManager(provider.application) } }
    // These two bindings are not wrapped in timed, so their creation is never logged.
    single<SessionReplayConsent> { RegimeSessionReplayConsent(get(), get()) }
    single<SessionReplayMaskHook> { AmpSessionReplayMaskHook() }
}

// Creates a dependency and logs to logcat how long its creation took.
private inline fun <reified T : Any> timed(name: String = "", create: () -> T): T {
    val startTime = System.currentTimeMillis()
    val instance = create()
    val logcat = Logger.logcat
    val deps = dependencies
    // The message is built only when some adapter accepts the tag, so nothing is formatted when
    // debug output is filtered out.
    if (logcat.adapters.any { it.filter.d("KoinDependency", deps) }) {
        // With the default empty name no qualifier appears; for example, the name "x" gives "(x)".
        val qualifier = if (name.isNotEmpty()) "($name)" else ""
        val message = "[${Thread.currentThread().name}] - Dependency ${T::class.simpleName} " +
            "$qualifier took ${System.currentTimeMillis() - startTime}"
        for (adapter in logcat.adapters) {
            if (adapter.filter.d("KoinDependency", deps)) {
                // Each adapter is checked again so that only the accepting ones receive the
                // message, and duplicates are removed from deps before it is passed.
                adapter.d("KoinDependency", deps.distinct(), message)
            }
        }
    }
    return instance
}
