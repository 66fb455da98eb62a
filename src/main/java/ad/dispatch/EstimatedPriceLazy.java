/*
 * Defers one of two InternalAd calls, each taking the ad and an estimated price, until get() runs.
 * Kind 0 chooses b and every other kind chooses d. The call is repeated on each get().
 */
package ad.dispatch;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.utils.lazy.LazyValue;

public final class EstimatedPriceLazy implements LazyValue {

    public final int kind;
    public final InternalAd ad;
    /**
     * It is stored as given and passed unchanged to either call.
     */
    public final Waterfall.Result.EstimatedPrice price;

    public EstimatedPriceLazy(InternalAd ad, Waterfall.Result.EstimatedPrice price, int kind) {
        this.kind = kind;
        this.ad = ad;
        this.price = price;
    }

    // Resolves the value for the ad and price selected by kind.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return InternalAd.b(ad, price);
            default:
                return InternalAd.d(ad, price);
        }
    }
}
