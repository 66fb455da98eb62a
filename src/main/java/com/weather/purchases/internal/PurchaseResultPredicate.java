/*
 * Gives three BillingResult checks one Kotlin Function1 shape: the argument is cast once, then
 * variants 0 and 1 use the shouldRetry checks of the purchase-history and purchase queries, and
 * any other variant uses the general retryable-result check.
 */
package com.weather.purchases.internal;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.functions.Function1;

public final class PurchaseResultPredicate implements Function1 {
    // Selects which target function invoke forwards to.
    public final int variant;

    public PurchaseResultPredicate(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object billingResult) {
        // Casting before the switch makes a non-BillingResult argument fail with
        // ClassCastException whatever the variant.
        BillingResult result = (BillingResult) billingResult;
        switch (this.variant) {
            case 0:
                return RealBillingManager$queryAllPurchasesForHistory$1.shouldRetry(result);
            case 1:
                return RealBillingManager$queryPurchases$1.shouldRetry(result);
            default:
                return RealBillingManager.isRetryableResult(result);
        }
    }
}
