/*
 * Holds two strings and an int selector as a LazyValue whose get() passes both strings, in
 * constructor order, to one of four static methods on h. Selector 0 picks n, 1 picks j and 2 picks
 * i; any other value, negatives included, picks l.
 */
package app.bidmachine.lazy;

import io.bidmachine.internal.h;
import io.bidmachine.utils.lazy.LazyValue;

public final class BidMachineStringLazyValue implements LazyValue {
    public final int kind;
    public final String first;
    public final String second;

    public BidMachineStringLazyValue(String str, String str2, int i) {
        this.kind = i;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        String str = this.first;
        String str2 = this.second;
        switch (i) {
            case 0:
                return h.n(str, str2);
            case 1:
                return h.j(str, str2);
            case 2:
                return h.i(str, str2);
            default:
                return h.l(str, str2);
        }
    }
}
