/*
 * Reports a purchase flow's start, completion and abandonment to the analytics logger, tracking
 * the flow in shared mutable state. init adds product ids. started marks the flow as begun and
 * captures source attribution. purchased records success, and finished logs an abandon event when
 * the flow began but never completed, then clears everything for the next flow. Each of started,
 * purchased and finished launches its work on the supplied scope under one mutex, so their state
 * changes never interleave.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.purchases.api.Product
import com.weather.purchases.api.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MainPurchaseAnalyticsHandler(
    private val analyticsLogger: AnalyticsLogger,
    private val analyticsContextRepository: AnalyticsContextRepository,
    private val coroutineScope: CoroutineScope
) : PurchaseAnalyticsHandler {
    private val mutex = Mutex()
    /**
     * Accumulates across init calls and is cleared only by finished, so ids from two init calls
     * before finished are both logged.
     */
    private var productIds = listOf<String>()
    private var started: Boolean = false
    private var purchased: Boolean = false
    private var capturedSourcePage: String? = null
    private var capturedSourceModule: String? = null
    private var capturedSourceUpsellPlacement: String? = null

    override fun init(productIds: List<String>) {
        this.productIds += productIds
    }

    override fun finished() {
        coroutineScope.launch {
            mutex.withLock {
                if (started && !purchased) {
                    analyticsLogger.logPurchaseAbandonEvent(productIds)
                }
                started = false
                purchased = false
                productIds = listOf()
                capturedSourcePage = null
                capturedSourceModule = null
                capturedSourceUpsellPlacement = null
            }
        }
    }

    override fun started(sourceModule: String?, sourcePage: String?) {
        coroutineScope.launch {
            mutex.withLock {
                // A repeated start within one flow is ignored, so only one start event is logged
                // and the first captured source values are kept.
                if (started) return@launch
                started = true
                // Use the given source values if present; otherwise fall back to the AnalyticsContextRepository.
                capturedSourcePage = sourcePage ?: analyticsContextRepository.getRawAttribute("sourcePage") as? String
                capturedSourceModule = sourceModule ?: analyticsContextRepository.getRawAttribute("sourceModule") as? String
                capturedSourceUpsellPlacement = analyticsContextRepository.getRawAttribute("sourceUpsellPlacement") as? String
                analyticsLogger.logPurchaseStartEvent(productIds)
            }
        }
    }

    override fun selected(product: Product) {
        // Nothing for now.
    }

    override fun purchased(subscription: Subscription) {
        coroutineScope.launch {
            mutex.withLock {
                // Setting this flag is what stops finished from logging an abandon event for this
                // flow.
                purchased = true
                analyticsLogger.logPurchaseCompleteEvent(productIds, subscription, capturedSourcePage, capturedSourceModule, capturedSourceUpsellPlacement)
            }
        }
    }

    companion object {
        private val AD_FREE_PRODUCT_ID = "adfree"
    }
}
