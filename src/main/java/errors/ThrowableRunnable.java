/*
 * Holds a Throwable and defers handing it to one of two static handlers until run is called, so
 * the handler runs on whatever thread executes the Runnable.
 */
package errors;

import com.moengage.core.internal.debugger.IntegrationValidatorKt;
import com.revenuecat.purchases.google.BillingWrapper;

/**
 * Runnable that hands the captured throwable to the handler chosen by {@code kind}.
 */
public final class ThrowableRunnable implements Runnable {

    public final int kind;
    public final Throwable error;

    public ThrowableRunnable(final Throwable error, final int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final void run() {
        // Kind 0 goes to IntegrationValidatorKt.a and every other value goes to BillingWrapper.g.
        // A null error is passed through as is.
        switch (this.kind) {
            case 0: {
                IntegrationValidatorKt.a(this.error);
                return;
            }
            default: {
                BillingWrapper.g(this.error);
                return;
            }
        }
    }
}
