/*
 * Turns a failed billing setup result into a PurchasesException carrying its response code and
 * debug message, and reports it through onGetProductsError.
 */
package com.weather.purchases.internal

import com.android.billingclient.api.BillingResult
import com.weather.purchases.api.PurchasesException

internal suspend fun RealBillingManager.reportBillingSetupError(billingResult: BillingResult) {
    // build error msg
    val errorMsg = "Billing setup error response code=${billingResult.responseCode}, debugMsg=${billingResult.debugMessage}"
    // convert to exception
    val e = PurchasesException(errorMsg)
    // call onGetProductsError()
    onGetProductsError(e)
}
