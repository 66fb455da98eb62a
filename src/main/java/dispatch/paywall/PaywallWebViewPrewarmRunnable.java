/*
 * Turns one of three static routines of PaywallWebViewPrewarmer into a Runnable bound to a given
 * prewarmer, so it can be handed to code that accepts a Runnable. The index from construction
 * chooses the routine, and run discards any result.
 */
package dispatch.paywall;

import com.revenuecat.purchases.ui.revenuecatui.components.webview.PaywallWebViewPrewarmer;

public final class PaywallWebViewPrewarmRunnable implements Runnable {
    public final int index;
    public final PaywallWebViewPrewarmer prewarmer;

    public PaywallWebViewPrewarmRunnable(PaywallWebViewPrewarmer paywallWebViewPrewarmer, int i) {
        index = i;
        this.prewarmer = paywallWebViewPrewarmer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Index 0 runs e, index 1 runs a, and every other value runs b.
        switch (this.index) {
            case 0:
                PaywallWebViewPrewarmer.e(this.prewarmer);
                return;
            case 1:
                PaywallWebViewPrewarmer.a(this.prewarmer);
                return;
            default:
                PaywallWebViewPrewarmer.b(this.prewarmer);
                return;
        }
    }
}
