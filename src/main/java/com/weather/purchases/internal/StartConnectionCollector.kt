/*
 * On each app start event, marks the app as foregrounded, builds a new billing client with the
 * purchase callbacks, stores it on the manager, and then asks the manager to connect.
 */
package com.weather.purchases.internal

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.weather.purchases.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class StartConnectionCollector(
    private val logger: Logger,
    private val manager: RealBillingManager,
    private val context: Context,
    private val onPurchaseCompleted: suspend () -> Unit,
    private val onPurchaseCanceled: suspend () -> Unit
) : FlowCollector<Lifecycle.Event> {

    override suspend fun emit(value: Lifecycle.Event) {
        logger.d("GoogleBillingManager", LoggingMetaTags.subscriptions) { "start:: creating and starting connection" }

        // Set foreground state BEFORE starting the connection
        manager.isAppInForeground = true

        // The event value itself is ignored, and every start replaces the stored client reference
        // with a new one.
        manager.billingClient =
            manager.billingClient(context, logger, onPurchaseCompleted, onPurchaseCanceled)

        manager.startBillingConnection()
    }
}
