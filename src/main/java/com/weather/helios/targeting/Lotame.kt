package com.weather.helios.targeting

import android.content.Context
import com.weather.helios.core.HeliosCoreService
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * Stand-in for the Lotame audience service (no Lotame SDK in this build): keeps the segment the
 * app reports and sends nothing.
 */
class Lotame(
    private val context: Context,
    private val heliosCoreService: HeliosCoreService,
    private val scope: CoroutineScope,
    private val userIdQueriers: UserIdQueriers,
    private val applicationLifeCycleOwner: ApplicationLifeCycleOwner,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val logger: Logger,
) {
    @Volatile
    var currentSegment: String? = null
        private set

    suspend fun setCurrentSegment(segmentId: String?) {
        currentSegment = segmentId
    }
}
