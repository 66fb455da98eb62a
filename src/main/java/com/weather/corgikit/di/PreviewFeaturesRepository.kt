package com.weather.corgikit.di

import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.rollout.FakeRolloutStore
import com.weather.corgikit.staticassets.features.rollout.MainRolloutRepository
import com.weather.util.coroutines.DeferredValueWithDefault
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.util.logging.Logger
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Built on first access from other preview objects and fresh instances. Both scopes use
 * EmptyCoroutineContext, so they have no Job and nothing cancels their work. The host default and
 * initializer both give Prod with one base URL, so reads match before and after initialization.
 */
object PreviewFeaturesRepository : FeaturesRepository(
    staticAssetsRepository = PreviewStaticAssetsRepository,
    diagnosticsRepository = PreviewDiagnosticsRepository,
    contextDataRepository = ContextDataRepository(),
    appStateRepository = PreviewAppStateRepository,
    rolloutRepository = MainRolloutRepository(
        store = FakeRolloutStore(),
        logger = Logger.logcat,
        applicationScope = CoroutineScope(EmptyCoroutineContext)
    ),
    dispatchers = MainAppDispatchers(),
    hostDataSource = DeferredValueWithDefault(
        logger = Logger.logcat,
        defaultValue = Host.HostData(env = Host.Env.Prod, baseUrl = "https://forecast.example/"),
        externalScope = CoroutineScope(EmptyCoroutineContext),
        initializer = { Host.HostData(env = Host.Env.Prod, baseUrl = "https://forecast.example/") }
    ),
    logger = Logger.logcat,
    translationPath = MutableStateFlow<String?>(null)
)
