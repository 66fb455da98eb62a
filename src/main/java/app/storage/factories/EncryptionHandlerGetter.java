/*
 * Defers one of eight EncryptionHandler static helpers until invoke time, always passing the
 * handler captured at construction. The index picks the helper, and any value outside 0 to 6 falls
 * to the last one.
 */
package app.storage.factories;

import com.moengage.core.internal.storage.EncryptionHandler;

import kotlin.jvm.functions.Function0;

public final class EncryptionHandlerGetter implements Function0 {

    public final int index;
    /**
     * Passed to every branch as the helper's only argument; it is never replaced after
     * construction.
     */
    public final EncryptionHandler handler;

    public EncryptionHandlerGetter(EncryptionHandler encryptionHandler, int index) {
        this.index = index;
        this.handler = encryptionHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return EncryptionHandler.e(this.handler);
            case 1:
                return EncryptionHandler.g(this.handler);
            case 2:
                return EncryptionHandler.d(this.handler);
            case 3:
                return EncryptionHandler.f(this.handler);
            case 4:
                return EncryptionHandler.h(this.handler);
            case 5:
                return EncryptionHandler.i(this.handler);
            case 6:
                return EncryptionHandler.a(this.handler);
            // Reached by index 7 and also by any negative or larger index.
            default:
                return EncryptionHandler.j(this.handler);
        }
    }
}
