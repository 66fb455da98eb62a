/*
 * Wraps a BillingWrapper and a fixed kind as a Runnable, so that a static BillingWrapper call can
 * be queued on an executor and run later.
 */
package app.billing;

import com.revenuecat.purchases.google.BillingWrapper;

// Runs one of two BillingWrapper callbacks, chosen by kind.
public final class BillingWrapperTask implements Runnable {
    public final BillingWrapper wrapper;
    public final int kind;

    public BillingWrapperTask(BillingWrapper wrapper, int kind) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BillingWrapper.f(wrapper);
                break;
            // Every kind except 0, such as 1 or -1, calls a.
            default:
                BillingWrapper.a(wrapper);
                break;
        }
    }
}
