/*
 * Ties the billing connection to the app lifecycle by collecting every onStart event and handing
 * each one to a StartConnectionCollector built from the same dependencies.
 */
package com.weather.purchases.internal

import android.content.Context
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger

internal class StartConnection(
    private val applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    private val logger: Logger,
    private val manager: RealBillingManager,
    private val context: Context,
    private val onPurchaseCompleted: suspend () -> Unit,
    private val onPurchaseCanceled: suspend () -> Unit
) {
    suspend fun run() {
        // run does not return until the onStart flow finishes collecting.
        applicationLifeCycleFlow
            .onStart
            .collect(
                StartConnectionCollector(
                    logger,
                    manager,
                    context,
                    onPurchaseCompleted,
                    onPurchaseCanceled
                )
            )
    }
}
