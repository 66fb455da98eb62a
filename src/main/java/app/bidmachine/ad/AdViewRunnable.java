/*
 * Runnable that calls one of six AdView static methods, chosen by kind, on the captured view. This
 * lets the call be scheduled through anything that accepts a Runnable.
 */
package app.bidmachine.ad;

import io.bidmachine.rendering.ad.view.AdView;

public final class AdViewRunnable implements Runnable {
    /**
     * 0 to 4 choose o, s, q, j and t; every other value chooses n.
     */
    public final int kind;
    public final AdView view;

    public AdViewRunnable(AdView adView, int i) {
        this.kind = i;
        this.view = adView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdView.o(this.view);
                break;
            case 1:
                AdView.s(this.view);
                break;
            case 2:
                AdView.q(this.view);
                break;
            case 3:
                AdView.j(this.view);
                break;
            case 4:
                AdView.t(this.view);
                break;
            default:
                AdView.n(this.view);
                break;
        }
    }
}
