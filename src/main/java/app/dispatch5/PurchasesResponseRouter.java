/*
 * Adapts the billing library's purchase-query callback into one of two static Fi handlers. It
 * passes along the stored target and callback together with the BillingResult and purchase list it
 * receives.
 */
package app.dispatch5;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.Fi;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PurchasesResponseRouter implements PurchasesResponseListener {
    public final int kind;
    public final Fi target;
    public final Function1 callback;

    public PurchasesResponseRouter(int kind, Fi target, Function1 callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        // Only kind 0 reaches Fi.b. Every other value, such as 1 or -1, goes to Fi.a.
        switch (kind) {
            case 0:
                Fi.b(target, callback, result, purchases);
                return;
            default:
                Fi.a(target, callback, result, purchases);
                return;
        }
    }
}
