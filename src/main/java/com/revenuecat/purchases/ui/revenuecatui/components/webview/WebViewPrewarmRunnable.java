/*
 * Runnable that keeps a PaywallWebViewPrewarmer and a string and, when run, passes both to one of
 * two static calls chosen by an integer selector.
 */
package com.revenuecat.purchases.ui.revenuecatui.components.webview;

public final class WebViewPrewarmRunnable implements Runnable {
    public final int type;
    public final PaywallWebViewPrewarmer prewarmer;
    public final String value;

    public WebViewPrewarmRunnable(PaywallWebViewPrewarmer paywallWebViewPrewarmer, String str, int i) {
        this.type = i;
        this.prewarmer = paywallWebViewPrewarmer;
        this.value = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is tested, so 1 and every other value, negative ones included, take the second
        // call.
        switch (this.type) {
            case 0:
                PaywallWebViewPrewarmer$begin$view$1.a(this.prewarmer, this.value);
                return;
            default:
                PaywallWebViewPrewarmer$begin$view$2.a(this.prewarmer, this.value);
                return;
        }
    }
}
