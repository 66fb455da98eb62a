/*
 * Refreshes purchase state whenever the lifecycle starts. onStart launches a coroutine on a
 * default-dispatcher scope that waits for network, syncs the device entitlement to UPSX and
 * resolves the subscription. It then writes purchase token cookies into AppState's Info. A failure
 * in the sync step is logged and does not stop the token refresh. onStop cancels the launched job.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.logSummary
import com.weather.upsx.UpsxLib
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Subjob that refreshes purchase state in UPSX and publishes purchase token cookies to AppState.
 */
class PurchaseRefreshSubJob(
    internal val logger: Logger,
    private val upsxLib: UpsxLib,
    internal val appStateRepository: AppStateRepository,
    private val networkStateReader: NetworkStateReader,
    dispatchers: AppDispatchers,
) : LifeCycleSubJob {

    private val coroutineScope: CoroutineScope = createScope(TAG, dispatcher = dispatchers.default)
    /**
     * Holds the job launched by onStart so that onStop can cancel it.
     */
    private var job: Job by cancelingJob()

    override suspend fun onCreate() = super.onCreate()

    override suspend fun onStart() {
        logger.d(TAG, LoggingMetaTags.upsx) { "onStart - checking purchase refresh" }
        job = coroutineScope.launch {
            refresh()
        }
    }

    override suspend fun onStop() {
        logger.d(TAG, LoggingMetaTags.upsx) { "onStop - cancelling jobs" }
        job.cancel()
    }

    internal suspend fun refresh(): Unit {
        // Suspends until the device is online. With no network the refresh waits until onStop
        // cancels the job.
        networkStateReader.awaitOnlineState()
        logger.d(TAG, LoggingMetaTags.upsx) { "Refreshing purchase state via syncDeviceEntitlementToUpsx" }
        try {
            // The log reports a subscription only when this result holds a non-null value.
            val syncResult = upsxLib.syncDeviceEntitlementToUpsx()
            logger.d(TAG, LoggingMetaTags.upsx) {
                "Device entitlement synced: hasSubscription=${syncResult.getOrNull() != null}"
            }

            val authoritativeResolution =
                upsxLib.resolveSubscriptionAuthoritatively()
            logger.d(TAG, LoggingMetaTags.upsx) {
                "Authoritative entitlement resolution published: ${authoritativeResolution.logSummary()}"
            }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.upsx, e) {
                "Failed to refresh purchase state"
            }
        }
        // Runs after the try block whether the sync and resolution succeeded or threw.
        refreshPurchaseToken()
    }

    private suspend fun refreshPurchaseToken() {
        try {
            // Each token keeps only the text before its first ';', so "abc;Path=/" becomes "abc".
            // If getPurchaseToken fails, purchaseTokens is null.
            val purchaseTokens = upsxLib.getPurchaseToken()
                .getOrNull()
                ?.map { it.substringBefore(";") }

            // Only purchaseTokenCookies changes. A null list is written as is, so the previous
            // cookies are cleared.
            appStateRepository.update(AppStateRepository.Info) {
                copy(purchaseTokenCookies = purchaseTokens)
            }
            // A null list is logged as count=0.
            logger.d(TAG, LoggingMetaTags.upsx) {
                "Purchase token cookies refreshed: count=${purchaseTokens?.size ?: 0}"
            }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.upsx, e) {
                "Failed to refresh purchase token cookies"
            }
        }
    }

    companion object {
        private const val TAG = "PurchaseRefreshSubJob"
    }
}
