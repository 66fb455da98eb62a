/*
 * Delivers one DRM session event to a listener later. run passes the stored dispatcher and
 * listener to one of four static EventDispatcher methods chosen by kind: 0, 1 and 2 select f, b
 * and c, and any other value, negatives included, falls through to a. Nothing is checked at
 * construction, so an unexpected kind still runs, and it selects a.
 */
package drm.listeners;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmEventRunnable implements Runnable {

    public final int kind;
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    public DrmEventRunnable(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DrmSessionEventListener.EventDispatcher.f(this.dispatcher, this.listener);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.b(this.dispatcher, this.listener);
                return;
            case 2:
                DrmSessionEventListener.EventDispatcher.c(this.dispatcher, this.listener);
                return;
            default:
                DrmSessionEventListener.EventDispatcher.a(this.dispatcher, this.listener);
                return;
        }
    }
}
