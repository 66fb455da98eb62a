/*
 * Defers one of two calls on a stored UID2Client and returns that call's result when the Function0
 * is invoked.
 */
package app.deferred.actions;

import com.uid2.UID2Client;

import kotlin.jvm.functions.Function0;

// Calls the client function picked by the selector.
public final class UID2ClientSupplier implements Function0 {

    public final UID2Client client;
    public final int selector;

    public UID2ClientSupplier(UID2Client client, int selector) {
        this.selector = selector;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls c; every other value, negatives included, calls b with the same client.
        switch(this.selector) {
            case 0:
                return UID2Client.c(this.client);
            default:
                return UID2Client.b(this.client);
        }
    }
}
