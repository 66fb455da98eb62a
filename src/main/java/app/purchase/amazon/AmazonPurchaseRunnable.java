/*
 * Defers handing a RequestId to one of two handler types stored behind a single PurchasingListener
 * field, so the hand-off can be posted and run later as a Runnable.
 */
package app.purchase.amazon;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.RequestId;
import com.revenuecat.purchases.amazon.handler.ProductDataHandler;
import com.revenuecat.purchases.amazon.handler.UserDataHandler;

public final class AmazonPurchaseRunnable implements Runnable {
    public final int selector;
    public final PurchasingListener listener;
    public final RequestId id;

    public AmazonPurchaseRunnable(PurchasingListener listener, RequestId id, int selector) {
        this.selector = selector;
        this.listener = listener;
        this.id = id;
    }

    @Override
    public final void run() {
        // The listener's type must match the selector: 0 needs a ProductDataHandler and any other
        // value a UserDataHandler, or the cast throws ClassCastException before the call.
        switch (selector) {
            case 0: ProductDataHandler.a((ProductDataHandler) listener, id); return;
            default: UserDataHandler.a((UserDataHandler) listener, id); return;
        }
    }
}
