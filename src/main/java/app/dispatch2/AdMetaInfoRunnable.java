/*
 * Holds a kb_2 target and an AdMetaInfo until run(), which forwards both to one of two static kb_2
 * methods picked by the constructor's selector.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.kb_2;

public final class AdMetaInfoRunnable implements Runnable {
    public final AdMetaInfo info;
    public final kb_2 target;
    public final int selector;

    public AdMetaInfoRunnable(kb_2 targetRef, AdMetaInfo infoObj, int selectorVal) {
        this.selector = selectorVal;
        this.target = targetRef;
        this.info = infoObj;
    }

    @Override
    public final void run() {
        // A value of 0 calls kb_2.b, and every other value, e.g. 1 or 7, calls kb_2.a.
        switch (this.selector) {
            case 0:
                kb_2.b(this.target, this.info);
                return;
            default:
                kb_2.a(this.target, this.info);
                return;
        }
    }
}
