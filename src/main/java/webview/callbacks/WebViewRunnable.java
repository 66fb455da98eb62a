/*
 * Pairs a client with a WebView as a Runnable so the pair can be handed off and run later; run()
 * passes both captured objects to one of three static x_2 methods and returns nothing.
 */
package webview.callbacks;

import android.webkit.WebView;

import com.vungle.ads.internal.ui.x_2;

public final class WebViewRunnable implements Runnable {
    // Selects which client call run() forwards to.
    public final int type;
    public final x_2 client;
    public final WebView webView;

    public WebViewRunnable(x_2 client, WebView webView, int i) {
        this.type = i;
        this.client = client;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                x_2.b(this.client, this.webView);
                return;
            case 1:
                x_2.c(this.client, this.webView);
                return;
            // Types other than 0 and 1 all reach a.
            default:
                x_2.a(this.client, this.webView);
                return;
        }
    }
}
