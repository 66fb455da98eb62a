/*
 * Defers a static BackgroundThreadStateHandler call on a captured handler and payload, so the call
 * can be posted to a thread and carried out there. The selector picks the call.
 */
package app.threading.handler;

import io.bidmachine.media3.common.util.BackgroundThreadStateHandler;

/**
 * Runnable that calls BackgroundThreadStateHandler.b() or .a() with the
 * captured handler and payload, chosen by the selector.
 */
public final class BackgroundStateRunnable implements Runnable {

    public final BackgroundThreadStateHandler handler;
    public final Object payload;
    public final int selector;

    public BackgroundStateRunnable(BackgroundThreadStateHandler handler, Object payload, int selector) {
        this.selector = selector;
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Selector 0 calls b, and every other value calls a, so an unexpected selector takes the a
        // path without any error.
        switch (selector) {
            case 0:
                BackgroundThreadStateHandler.b(handler, payload);
                break;
            default:
                BackgroundThreadStateHandler.a(handler, payload);
                break;
        }
    }
}
