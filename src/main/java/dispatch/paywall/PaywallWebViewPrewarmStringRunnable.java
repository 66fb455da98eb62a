/*
 * Captures a String together with a PaywallWebViewPrewarmer, and run passes both to the chosen
 * static routine. Index 0 selects c and any other index selects d.
 */
package dispatch.paywall;

import com.revenuecat.purchases.ui.revenuecatui.components.webview.PaywallWebViewPrewarmer;

public final class PaywallWebViewPrewarmStringRunnable implements Runnable {
    /**
     * Stored as given, so a null string reaches the routine unchanged.
     */
    public final String value;
    public final int index;
    public final PaywallWebViewPrewarmer prewarmer;

    public PaywallWebViewPrewarmStringRunnable(PaywallWebViewPrewarmer paywallWebViewPrewarmer, String str, int i) {
        index = i;
        this.prewarmer = paywallWebViewPrewarmer;
        this.value = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                PaywallWebViewPrewarmer.c(this.prewarmer, this.value);
                return;
            default:
                PaywallWebViewPrewarmer.d(this.prewarmer, this.value);
                return;
        }
    }
}
