/*
 * Wraps a FullScreenAd so that one of six static FullScreenAd actions, picked by the kind fixed at
 * construction, can run later through the onRun callback of s.
 */
package app.ads4;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.internal.s;

public final class FullScreenAdRunnable implements s {

    public final FullScreenAd ad;

    public final int kind;

    public FullScreenAdRunnable(FullScreenAd ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final void onRun() {
        // Kinds 0 through 4 map to j, i, g, m and q in turn; every other value runs h.
        switch (kind) {
            case 0:
                FullScreenAd.j(ad);
                return;
            case 1:
                FullScreenAd.i(ad);
                return;
            case 2:
                FullScreenAd.g(ad);
                return;
            case 3:
                FullScreenAd.m(ad);
                return;
            case 4:
                FullScreenAd.q(ad);
                return;
            default:
                FullScreenAd.h(ad);
        }
    }
}
