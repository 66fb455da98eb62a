/*
 * Starts the Helios ads SDK from a HeliosAdsSdkStartupJob: it builds a HeliosConfigUpdaterProvider
 * from the job's dependencies, launches the start-up run with that provider on the job's scope,
 * and registers the same provider as an observer of the application lifecycle.
 */
package com.weather.Weather.startup

import com.weather.corgikit.helios.HeliosConfigUpdaterProvider
import com.weather.corgikit.security.ApiKeys
import com.weather.util.security.toStringKeyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun HeliosAdsSdkStartupJob.startHeliosAds(coroutineScope: CoroutineScope): Job {
    // The parameter coroutineScope shadows the receiver's property of the same name, so
    // this.coroutineScope is what hands the job's own scope to the provider.
    val provider = HeliosConfigUpdaterProvider(
        appStateRepository = appStateRepository,
        primaryUserIdProvider = primaryUserIdProvider,
        contextDataRepository = contextDataRepository,
        viewDataProvider = viewDataProvider,
        scope = this.coroutineScope,
        logger = logger,
        heliosCoreService = heliosCoreService,
        apiKey = keys.mew.toStringKeyProvider(ApiKeys.MewKey::apiKey),
        host = host,
        analyticsLogger = analyticsLogger,
        upsxLib = upsxLib,
        sessionEventProvider = sessionEventProvider,
        analyticsUserAttrProvider = analyticsUserAttrProvider,
        alertSourceProvider = alertSourceProvider,
        onContextChangeRequiresAdConfigRefresh = { cachingAdConfigsRepository?.invalidateAndRefetch() },
    )
    // Runs on `scope` and is stored in initJob, so the returned Job never covers the config build
    // or the rest of the start-up sequence.
    initJob = scope.launch { HeliosAdsSdkStartupRun(this@startHeliosAds, provider).run(this) }

    // Lifecycle observers are added on the main thread; the returned Job finishes once that
    // registration is done.
    return coroutineScope.launch(Dispatchers.Main) {
        applicationLifeCycleOwner.lifecycle.addObserver(provider)
    }
}
