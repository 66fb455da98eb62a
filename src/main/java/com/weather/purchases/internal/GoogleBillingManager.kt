/*
 * Declares the contract for connecting to Google Play Billing and starting a purchase. start takes
 * the product configuration and suspend callbacks that report products, active purchases, history,
 * their errors, and purchase completion or cancellation.
 */
package com.weather.purchases.internal

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger

interface GoogleBillingManager {
    /**
     * Each query has separate success and error callbacks; nonFatalLogger may be null.
     */
    fun start(
        context: Context,
        logger: Logger,
        productsConfig: List<ProductConfig>,
        onGetProductsSuccess: suspend (List<ProductDetails>) -> Unit,
        onGetProductsError: suspend (Throwable) -> Unit,
        onGetActivePurchasesSuccess: suspend (List<Purchase>) -> Unit,
        onGetActivePurchasesError: suspend (Throwable) -> Unit,
        onGetPurchaseHistorySuccess: suspend (List<Purchase>) -> Unit,
        onGetPurchaseHistoryError: suspend (Throwable) -> Unit,
        nonFatalLogger: NonFatalLogger?,
        onPurchaseCompleted: suspend () -> Unit,
        onPurchaseCanceled: suspend () -> Unit,
        applicationLifeCycleFlow: ApplicationLifeCycleFlow
    )

    /**
     * offerToken picks which offer of product to buy; existingPurchaseToken may be null.
     */
    fun launchBillingFlow(
        product: ProductDetails,
        offerToken: String,
        existingPurchaseToken: String?,
        activity: Activity
    )
}
