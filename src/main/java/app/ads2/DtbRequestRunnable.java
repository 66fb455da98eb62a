/*
 * Turns one of two static DTBAdRequest calls on a stored request into a Runnable for handing to a
 * thread or executor. Kind 0 runs a, and any other kind runs c.
 */
package app.ads2;

import com.amazon.device.ads.DTBAdRequest;

public final class DtbRequestRunnable implements Runnable {
    public final DTBAdRequest request;
    public final int kind;

    public DtbRequestRunnable(DTBAdRequest adRequest, int kind) {
        this.kind = kind;
        this.request = adRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DTBAdRequest.a(this.request);
                return;
            default:
                DTBAdRequest.c(this.request);
                return;
        }
    }
}
