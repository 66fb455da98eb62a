/*
 * Runnable that applies one of two static kb_2 methods to the stored target and AdMetaInfo. Kind 0
 * runs b; any other value runs a.
 */
package app.dispatch5;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.kb_2;

public final class AdMetaInfoRunnable implements Runnable {
    public final int kind;
    public final kb_2 target;
    public final AdMetaInfo info;

    public AdMetaInfoRunnable(kb_2 target, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                kb_2.b(target, info);
                return;
            default:
                kb_2.a(target, info);
        }
    }
}
