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

/**
 * Built on first access from other preview objects and fresh instances. Both scopes use
 * EmptyCoroutineContext, so they have no Job and nothing cancels their work. The host default and
 * producer both give Prod with one base URL, so reads match before and after loading.
 */
val PreviewFeaturesRepository: FeaturesRepository = FeaturesRepository(
    staticAssetsRepository = PreviewStaticAssetsRepository,
    diagnosticsRepository = PreviewDiagnosticsRepository,
    contextDataRepository = ContextDataRepository(),
    appStateRepository = PreviewAppStateRepository,
    rolloutRepository = MainRolloutRepository(
        store = FakeRolloutStore(),
        logger = Logger.logcat,
        scope = CoroutineScope(EmptyCoroutineContext)
    ),
    dispatcher = MainAppDispatchers(),
    host = DeferredValueWithDefault(
        logger = Logger.logcat,
        default = Host.HostData(env = Host.Env.Prod, url = "https://forecast.example/"),
        scope = CoroutineScope(EmptyCoroutineContext),
        producer = { Host.HostData(env = Host.Env.Prod, url = "https://forecast.example/") }
    ),
    logger = Logger.logcat,
)
