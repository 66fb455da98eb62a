package com.weather.helios.module.uid2

import android.content.Context
import com.weather.helios.core.HeliosCoreService
import com.weather.util.logging.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Stand-in for the UID2 identity service (no UID2 SDK in this build): it reports itself
 * initialized at once and never has an identity to pass to an integration.
 */
class UID2Service(
    private val heliosDeps: HeliosCoreService,
    private val scope: CoroutineScope,
    private val config: UID2Config,
    private val applicationContext: Context,
    private val logger: Logger,
) {
    fun isInitialized(): Flow<Boolean> = flowOf(true)

    /**
     * Completes with whether an identity was handed to [integration]: always false here.
     */
    fun enableIntegration(integration: UID2Integrations): Deferred<Boolean> = CompletableDeferred(false)
}
