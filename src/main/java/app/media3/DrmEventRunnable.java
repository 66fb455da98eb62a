/*
 * Defers delivery of a DRM session event. As a Runnable it can be posted to a handler or executor,
 * and when run it passes the stored dispatcher and listener to one of four static EventDispatcher
 * helpers, chosen by kind. Both references are fixed at construction, so a later run still reaches
 * the listener captured at that time.
 */
package app.media3;

import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmEventRunnable implements Runnable {

    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    public final int kind;


    public DrmEventRunnable(
            DrmSessionEventListener.EventDispatcher dispatcher,
            DrmSessionEventListener listener,
            int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // 0 selects d, 1 selects a and 2 selects e; any other value, negatives included, selects
        // b.
        switch (kind) {
            case 0:
                DrmSessionEventListener.EventDispatcher.d(dispatcher, listener);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.a(dispatcher, listener);
                return;
            case 2:
                DrmSessionEventListener.EventDispatcher.e(dispatcher, listener);
                return;
            default:
                DrmSessionEventListener.EventDispatcher.b(dispatcher, listener);
        }
    }
}
