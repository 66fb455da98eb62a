/*
 * Runnable that pairs an AdView with an io.bidmachine Error, so that one of two AdView static
 * methods can later receive both. Kind 0 calls i, and any other kind calls m.
 */
package app.bidmachine.ad;

import io.bidmachine.rendering.ad.view.AdView;

public final class AdViewErrorRunnable implements Runnable {
    public final int kind;
    public final AdView view;
    /**
     * Written fully qualified in the code, and passed to the chosen method with no check here.
     */
    public final io.bidmachine.util.Error error;

    public AdViewErrorRunnable(AdView adView, io.bidmachine.util.Error error, int i) {
        this.kind = i;
        this.view = adView;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdView.i(this.view, this.error);
                break;
            default:
                AdView.m(this.view, this.error);
                break;
        }
    }
}
