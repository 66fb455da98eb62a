/*
 * Defers a call to A2.b (selector 0) or A2.a (any other value) with a stored A2 and AdMetaInfo, so
 * the call can be run later as a Runnable.
 */
package app.dispatch5;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.A2;

public final class A2InfoRunnable implements Runnable {
    public final int selector;
    public final AdMetaInfo info;
    public final A2 target;

    public A2InfoRunnable(A2 target, AdMetaInfo info, int selector) {
        this.selector = selector;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: A2.b(target, info); return;
            default: A2.a(target, info); return;
        }
    }
}
