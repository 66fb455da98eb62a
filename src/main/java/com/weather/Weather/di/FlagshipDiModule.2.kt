/*
 * Builds individual dependencies from a Koin scope and times how long each takes. Each factory
 * records a start time, creates its object by resolving constructor arguments by type with
 * scope.get() or scope.getAll(), then passes the start time to logDependencyCreationDiagnostic
 * before returning the object. Some factories receive an already built Logger or
 * StartupDependencyProvider as a parameter instead of resolving it. Several objects depend on each
 * other through the scope. MainAppStateRepository needs both state stores and the diagnostics
 * repository, and MainDiagnosticsRepository needs the IsUnsecuredBuildProvider made here.
 */
package com.weather.Weather.di

import com.weather.Weather.BuildConfig
import com.weather.Weather.exceptions.DefaultUncaughtExceptionHandler
import com.weather.Weather.exceptions.UncaughtExceptionHandlerFactory
import com.weather.Weather.sdui.AppStateSduiParamsSource
import com.weather.Weather.startup.StartupDependencyProvider
import com.weather.b2c.mobile.flagshipdata.WeatherParamsSource
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.MainAppStateRepository
import com.weather.corgikit.context.stores.SubscriptionStateStore
import com.weather.corgikit.context.stores.UpsxStateStore
import com.weather.corgikit.diagnostics.IsUnsecuredBuildProvider
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.repository.MainDiagnosticsRepository
import com.weather.corgikit.services.Host
import com.weather.util.koin.getDependencies
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Logs how long creating a dependency of type T took to every logcat adapter that accepts the "KoinDependency" tag
private inline fun <reified T : Any> logDependencyCreationDiagnostic(startTimeMillis: Long) {
    val logcat = Logger.logcat
    val dependencies = getDependencies()
    // The adapters are checked before the message is built. When no adapter accepts the tag,
    // including when the adapter list is empty, the function returns without any string or time
    // work.
    if (logcat.adapters.none { it.filter.d("KoinDependency", dependencies) }) return

    // The duration is wall-clock milliseconds with no unit suffix. For example, a start of 1000
    // and a current time of 1042 logs "took 42", prefixed with the current thread's name.
    val message = "[${Thread.currentThread().name}] - Dependency ${T::class.simpleName}  took ${System.currentTimeMillis() - startTimeMillis}"
    for (adapter in logcat.adapters) {
        if (adapter.filter.d("KoinDependency", dependencies)) {
            // The filter is checked again for each adapter because only some may accept the tag.
            // The filter sees the raw dependency list, but the adapter receives a copy with
            // duplicates removed.
            adapter.d("KoinDependency", dependencies.distinct(), message)
        }
    }
}

private fun createUpsxStateStore(scope: Scope, parameterList: ParametersHolder): UpsxStateStore {
    // The timestamp is taken before the arguments are resolved. The logged time therefore includes
    // resolving each argument from the scope.
    val startTimeMillis = System.currentTimeMillis()

    // Each scope.get() resolves by the parameter's declared type. If no definition is found, Koin
    // throws and nothing is logged.
    val upsxStateStore = UpsxStateStore(
        upsxLib = scope.get(),
        logger = scope.get(),
        context = scope.get(),
        dispatchers = scope.get(),
    )

    logDependencyCreationDiagnostic<UpsxStateStore>(startTimeMillis)

    return upsxStateStore
}

private fun createSubscriptionStateStore(scope: Scope, parameterList: ParametersHolder): SubscriptionStateStore {
    val startTimeMillis = System.currentTimeMillis()

    val subscriptionStateStore = SubscriptionStateStore(
        dispatchers = scope.get(),
        upsxLib = scope.get(),
        logger = scope.get(),
    )

    logDependencyCreationDiagnostic<SubscriptionStateStore>(startTimeMillis)

    return subscriptionStateStore
}

// Instantiates the repository from all state stores
private fun createAppStateRepository(scope: Scope, holder: ParametersHolder): AppStateRepository {
    val timeMs = System.currentTimeMillis()

    // Every argument is resolved from the same scope. That includes the Upsx and subscription
    // stores and the diagnostics repository built by the other factories here.
    val appStateRepository = MainAppStateRepository(
        stateStore = scope.get(),
        appPersistentStateStore = scope.get(),
        locationStateStore = scope.get(),
        privacyStateStore = scope.get(),
        mapSettingsStateStore = scope.get(),
        upsxStateStore = scope.get(),
        logger = scope.get(),
        diagnosticsRepository = scope.get(),
        profiler = scope.get(),
        subscriptionStateStore = scope.get(),
        mainApplicationValidator = scope.get(),
    )

    // The time is logged under the concrete name MainAppStateRepository, not the
    // AppStateRepository type that is returned.
    logDependencyCreationDiagnostic<MainAppStateRepository>(timeMs)

    return appStateRepository
}

// Returns the params source backed by AppStateRepository
private fun createWeatherParamsSource(scope: Scope, parameterList: ParametersHolder): WeatherParamsSource {
    // No timing is recorded here, unlike the other factories.
    return AppStateSduiParamsSource(
        scope.get(),
    )
}

private fun createIsUnsecuredBuildProvider(
    scope: Scope,
    parameterList: ParametersHolder
): IsUnsecuredBuildProvider {
    val creationStartTimeMillis = System.currentTimeMillis()

    // The provider reads the build flag each time it is asked
    val isUnsecuredBuildProvider = IsUnsecuredBuildProvider { isUnsecuredBuild() }

    logDependencyCreationDiagnostic<IsUnsecuredBuildProvider>(creationStartTimeMillis)

    return isUnsecuredBuildProvider
}

/**
 * BuildConfig holds a compile-time constant, so the value is fixed for each build variant.
 */
private fun isUnsecuredBuild(): Boolean {
    return BuildConfig.IS_UNSECURED_BUILD
}

private fun createDiagnosticsRepository(
    logger: Logger,
    scope: Scope,
    parameterList: ParametersHolder,
): DiagnosticsRepository {
    val startTimeMillis = System.currentTimeMillis()

    // The logger comes from the caller, while isUnsecuredBuildProvider is resolved from the scope.
    val repo = MainDiagnosticsRepository(
        logger = logger,
        lokiDataRepository = scope.get(),
        context = scope.get(),
        isUnsecuredBuildProvider = scope.get(),
    )

    logDependencyCreationDiagnostic<MainDiagnosticsRepository>(startTimeMillis)

    return repo
}

// Returns the pre-built provider instance
private fun createStartupDependencyProvider(
    provider: StartupDependencyProvider,
    scope: Scope,
    parameterList: ParametersHolder
): StartupDependencyProvider {
    // Nothing is created between taking the timestamp and logging it. The logged duration covers
    // only this call.
    val startTimestamp = System.currentTimeMillis()

    logDependencyCreationDiagnostic<StartupDependencyProvider>(startTimestamp)

    return provider
}

private fun createHost(
    logger: Logger,
    scope: Scope,
    parameterList: ParametersHolder
): Host {
    val startedAt = System.currentTimeMillis()

    val host = Host(
        lokiDataRepository = scope.get(),
        dispatchers = scope.get(),
        lokiConfig = scope.get(),
        logger = logger,
    )

    logDependencyCreationDiagnostic<Host>(startedAt)

    return host
}

private fun createUncaughtExceptionHandlerFactory(scope: Scope, parameterList: ParametersHolder): UncaughtExceptionHandlerFactory {
    val timingStr = System.currentTimeMillis()

    // getAll collects every registered handler of the required type. If none are registered, the
    // list is empty.
    val defaultUncaughtExceptionHandlerFactory = DefaultUncaughtExceptionHandler.Factory(
        exceptionHandlers = scope.getAll(),
        logger = scope.get(),
    )

    // The time is logged under the concrete Factory type rather than the
    // UncaughtExceptionHandlerFactory interface.
    logDependencyCreationDiagnostic<DefaultUncaughtExceptionHandler.Factory>(timingStr)

    return defaultUncaughtExceptionHandlerFactory
}

private fun createNetworkStateReader(
    startupDependencyProvider: StartupDependencyProvider,
    scope: Scope,
    params: ParametersHolder
): NetworkStateReader {
    val timeInMs = System.currentTimeMillis()

    // The reader is taken from the startup provider rather than constructed here.
    val networkStateReader = startupDependencyProvider.networkStateReader

    logDependencyCreationDiagnostic<NetworkStateReader>(timeInMs)

    return networkStateReader
}
