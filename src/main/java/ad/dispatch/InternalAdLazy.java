/*
 * Defers one of four static InternalAd calls, chosen by the kind fixed at construction, until
 * get() is called. Nothing here caches the result, so each get() repeats the call.
 */
package ad.dispatch;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.utils.lazy.LazyValue;

public final class InternalAdLazy implements LazyValue {

    public final int kind;
    public final InternalAd ad;

    public InternalAdLazy(InternalAd ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    // Resolves the value of the ad selected by kind.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return InternalAd.f(ad);
            case 1:
                return InternalAd.h(ad);
            case 2:
                return InternalAd.g(ad);
            // Every kind other than 0, 1 and 2 lands here.
            default:
                return InternalAd.c(ad);
        }
    }
}
