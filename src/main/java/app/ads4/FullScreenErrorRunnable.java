/*
 * Carries a FullScreenAd and an Error so that one of two static FullScreenAd error paths can run
 * later via onRun of s.
 */
package app.ads4;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.internal.s;

public final class FullScreenErrorRunnable implements s {

    public final FullScreenAd ad;
    public final io.bidmachine.util.Error error;

    public final int kind;

    public FullScreenErrorRunnable(FullScreenAd ad, io.bidmachine.util.Error error, int kind) {
        this.kind = kind;
        this.ad = ad;
        this.error = error;
    }

    @Override
    public final void onRun() {
        // Kind 0 calls o and any other kind calls n; both receive the same ad and error.
        switch (kind) {
            case 0:
                FullScreenAd.o(ad, error);
                return;
            default:
                FullScreenAd.n(ad, error);
        }
    }
}
