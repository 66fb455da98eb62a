/*
 * Wraps an S and an int selector as a LazyValue: each get() call passes the stored S to Q.e when
 * the selector is 0 and to Q.d for any other value, and returns that result unchanged.
 */
package app.bidmachine.lazy;

import io.bidmachine.internal.Q;
import io.bidmachine.internal.S;
import io.bidmachine.utils.lazy.LazyValue;

public final class BidMachineLazyDispatcher implements LazyValue {
    public final int kind;
    public final S target;

    public BidMachineLazyDispatcher(S s, int i) {
        this.kind = i;
        this.target = s;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        S s = this.target;
        switch (i) {
            case 0:
                return Q.e(s);
            default:
                return Q.d(s);
        }
    }
}
