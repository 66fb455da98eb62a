/*
 * Logs a subscription purchase to AppsFlyer and to marketing analytics once a purchase completes
 * and the subscription flow shows an active, purchased subscription. Each purchase-completion
 * signal restarts a watch on the subscription flow, and every subscription that passes the filters
 * produces one event to each logger.
 */
package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.custom.AppsflyerEvent
import com.weather.corgikit.analytics.analytics.service.AppsflyerLogger
import com.weather.corgikit.analytics.marketing.MarketingAnalyticsLogger
import com.weather.corgikit.analytics.marketing.MarketingEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.purchases.api.PurchaseState
import com.weather.purchases.api.PurchasesLib
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class SubscriptionAnalyticsObserver(
    private val upsxLib: UpsxLib,
    private val purchaseService: PurchasesLib,
    private val appsflyerLogger: AppsflyerLogger,
    private val marketingAnalyticsLogger: MarketingAnalyticsLogger,
    private val logger: Logger,
) : AnalyticsObserver {

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun observe(repository: AnalyticsRepository) {
        purchaseService.purchaseCompletedFlow()
            ?.transformLatest {
                emitAll(
                    upsxLib
                        .subscriptionFlow
                        .filterNotNull()
                        .filter { it.purchase.isActive }
                        .distinctUntilChanged()
                        .filter { it.purchase.state == PurchaseState.PURCHASED }
                )
            }
            ?.collect { subscription ->
                logger.d(TAG, LoggingMetaTags.analytics) { "log purchase, $subscription" }
                // Runs once per emitted subscription, before the marketing event.
                appsflyerLogger.logEvent(AppsflyerEvent.SubscriptionPurchase)
                marketingAnalyticsLogger.logMarketingEvent(
                    MarketingEvent.SubscriptionPurchase(subscription)
                )
            }
    }

    companion object {
        private const val TAG = "SubscriptionAnalyticsObserver"
    }
}
