/*
 * Packages a dispatcher and one listener into a Runnable so that the event delivery can be handed
 * to anything that executes Runnables. run() passes both references to one of four static
 * dispatcher methods chosen by kind. Both references are fixed at construction.
 */
package drm;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmEventRunnable implements Runnable {
    // Selects which dispatcher call run() forwards to.
    public final int kind;
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    /**
     * This is the only listener the runnable delivers to, so each listener needs its own instance.
     */
    public final DrmSessionEventListener listener;

    public DrmEventRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DrmSessionEventListener.EventDispatcher.b(this.dispatcher, this.listener);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.f(this.dispatcher, this.listener);
                return;
            case 2:
                DrmSessionEventListener.EventDispatcher.a(this.dispatcher, this.listener);
                return;
            // Kind 3 and every other unlisted value end here.
            default:
                DrmSessionEventListener.EventDispatcher.d(this.dispatcher, this.listener);
                return;
        }
    }
}
