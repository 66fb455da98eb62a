/*
 * Picks one of three retry checks on a BillingResult by id and returns its boolean result boxed as
 * a Boolean, so it can serve as a Kotlin Function1.
 */
package com.weather.purchases.internal;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.functions.Function1;

/** Dispatches to one of several billing result checks, chosen by {@link #id}. */
public final class BillingResultChecker implements Function1 {
    public final int id;

    public BillingResultChecker(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        boolean retryable;
        // The cast runs before any branch, so an argument that is not a BillingResult fails
        // whatever the id.
        BillingResult billingResult = (BillingResult) obj;
        if (i != 0) {
            if (i != 1) {
                // Any id other than 0 or 1 lands here, so 2 and negative ids alike use
                // RealBillingManager.isRetryable.
                retryable = RealBillingManager.isRetryable(billingResult);
            } else {
                retryable = RealBillingManager$queryPurchases$1.isRetryable(billingResult);
            }
        } else {
            retryable = RealBillingManager$queryAllPurchasesForHistory$1.isRetryableResult(billingResult);
        }
        return retryable;
    }
}
