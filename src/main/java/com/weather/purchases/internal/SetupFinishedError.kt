/*
 * Turns a failed billing setup result into a PurchasesException carrying its response code and
 * debug message, and hands it to the manager's product error callback.
 */
package com.weather.purchases.internal

import com.android.billingclient.api.BillingResult
import com.weather.purchases.api.PurchasesException

internal class SetupFinishedError(
    private val manager: RealBillingManager,
    private val billingResult: BillingResult
) {
    suspend fun run() {
        manager.onGetProductsError(
            PurchasesException(
                "Billing setup error response code=${billingResult.responseCode}," +
                    " debugMsg=${billingResult.debugMessage}"
            )
        )
    }
}
