/*
 * Defers one of two MraidWebView calls as a Runnable, so it can be posted to run later; the id
 * picks which one runs.
 */
package app.mraid;

import io.bidmachine.iab.mraid.MraidWebView;

public final class MraidWebViewRunnable implements Runnable {
    // Selects which web view callback run() performs.
    public final int classId;
    public final MraidWebView webView;

    public MraidWebViewRunnable(MraidWebView mraidWebView, int i) {
        this.classId = i;
        this.webView = mraidWebView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 selects c; any other id runs d.
        switch (this.classId) {
            case 0:
                MraidWebView.c(this.webView);
                return;
            default:
                MraidWebView.d(this.webView);
                return;
        }
    }
}
