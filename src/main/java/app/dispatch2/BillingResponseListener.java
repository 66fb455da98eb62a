/*
 * Adapts the billing library's purchases-query callback to one of two static Fi handlers, picked
 * by the selector given at construction. The Fi instance and a Function1 are captured up front and
 * passed along with the response.
 */
package app.dispatch2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.Fi;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Forwards a purchases query response to one of two Fi handlers, chosen by selector.
public final class BillingResponseListener implements PurchasesResponseListener {
    public final int selector;
    public final Fi receiver;
    public final Function1 callback;

    public BillingResponseListener(int selector, Fi _this, Function1 callback) {
        this.selector = selector;
        this.receiver = _this;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        // Selector 0 calls Fi.b and every other value calls Fi.a, with the same four arguments in
        // the same order: receiver, callback, result, purchases.
        switch (selector) {
            case 0:
                Fi.b((Fi) this.receiver, (Function1) this.callback, (BillingResult) result, (List) purchases);
                break;
            default:
                Fi.a((Fi) this.receiver, (Function1) this.callback, (BillingResult) result, (List) purchases);
                break;
        }
    }
}
