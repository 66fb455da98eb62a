/*
 * Runnable that applies one of two static p2 methods to the stored target and AdMetaInfo. Kind 0
 * runs b; any other kind runs a.
 */
package app.dispatch5;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.p2;

public final class P2AdRunnable implements Runnable {
    public final int kind;
    public final p2 target;
    public final AdMetaInfo info;

    public P2AdRunnable(p2 target, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                p2.b(target, info);
                return;
            default:
                p2.a(target, info);
        }
    }
}
