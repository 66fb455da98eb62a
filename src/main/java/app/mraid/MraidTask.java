/*
 * Defers one of two static MraidWebView routines on the captured view until something runs this
 * Runnable. The selector fixed in the constructor picks the routine, and both fields are final.
 */
package app.mraid;

import io.bidmachine.iab.mraid.MraidWebView;

public final class MraidTask implements Runnable {
    public final int selector;
    public final MraidWebView target;

    public MraidTask(MraidWebView mraidWebView, int selector) {
        this.selector = selector;
        this.target = mraidWebView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int selector = this.selector;
        MraidWebView mraidWebView = this.target;
        // Any selector other than 0, such as 1 or -5, falls to the default and calls d.
        switch (selector) {
            case 0:
                MraidWebView.c(mraidWebView);
                return;
            default:
                MraidWebView.d(mraidWebView);
                return;
        }
    }
}
