/*
 * Packages a single audio renderer error report as a Runnable. The dispatcher and exception are
 * captured at construction and, when run, are passed unchanged to one of two static
 * EventDispatcher methods chosen by variant.
 */
package app.audio.notify;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioErrorNotifier implements Runnable {
    // Selects which dispatcher callback runs.
    public final int variant;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception exception;

    public AudioErrorNotifier(AudioRendererEventListener.EventDispatcher dispatcher, Exception exception, int variant) {
        this.variant = variant;
        this.dispatcher = dispatcher;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Only 0 selects f; any other value, negatives included, selects j.
        switch (variant) {
            case 0:
                AudioRendererEventListener.EventDispatcher.f(this.dispatcher, this.exception);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.j(this.dispatcher, this.exception);
                return;
        }
    }
}
