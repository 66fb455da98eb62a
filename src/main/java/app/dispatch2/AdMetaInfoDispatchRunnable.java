/*
 * Wraps a p2 target and an AdMetaInfo so that a later run() hands both to one of two static p2
 * methods, chosen by the selector fixed in the constructor.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.p2;

public final class AdMetaInfoDispatchRunnable implements Runnable {
    public final AdMetaInfo info;
    public final p2 target;
    public final int selector;

    public AdMetaInfoDispatchRunnable(p2 targetRef, AdMetaInfo infoObj, int selectorVal) {
        this.selector = selectorVal;
        this.target = targetRef;
        this.info = infoObj;
    }

    @Override
    public final void run() {
        // Selector 0 calls p2.b, and any other value, such as 1 or -1, falls through to p2.a.
        switch (this.selector) {
            case 0:
                p2.b(this.target, this.info);
                return;
            default:
                p2.a(this.target, this.info);
                return;
        }
    }
}
