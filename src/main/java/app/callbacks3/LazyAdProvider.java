/*
 * Defers a computation on one InternalGAMAd until get is called, with kind, fixed at construction,
 * choosing which static method receives the ad. Kinds 0 to 4 map to named cases, and any other
 * value goes to InternalGAMAd.g.
 */
package app.callbacks3;

import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.utils.lazy.LazyValue;

public final class LazyAdProvider implements LazyValue {
    public final int kind;
    public final InternalGAMAd ad;

    public LazyAdProvider(InternalGAMAd internalGAMAd, int i) {
        this.kind = i;
        this.ad = internalGAMAd;
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        // The chosen method runs afresh on every get, and nothing here caches its result.
        switch (this.kind) {
            case 0:
                return GAMLoader.c(this.ad);
            case 1:
                return InternalGAMAd.f(this.ad);
            case 2:
                return InternalGAMAd.e(this.ad);
            case 3:
                return InternalGAMAd.c(this.ad);
            case 4:
                return InternalGAMAd.a(this.ad);
            default:
                return InternalGAMAd.g(this.ad);
        }
    }
}
