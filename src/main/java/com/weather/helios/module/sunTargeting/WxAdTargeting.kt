package com.weather.helios.module.sunTargeting

import com.weather.helios.common.ITargetingModuleService
import com.weather.helios.core.HeliosCoreService
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * Stand-in for the weather ad-targeting service (its targeting API is not part of this build): it
 * fetches nothing and has no targeting values to give.
 */
class WxAdTargeting(
    private val heliosDeps: HeliosCoreService,
    private val scope: CoroutineScope,
    private val logger: Logger,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val v2TargetingConfig: SunTargetingConfig?,
    private val retrier: NetworkRetrier,
) : ITargetingModuleService {
    override fun initialize() {}

    override suspend fun refreshTargeting(force: Boolean) {}

    suspend fun getData(): Map<String, String?>? = null
}
