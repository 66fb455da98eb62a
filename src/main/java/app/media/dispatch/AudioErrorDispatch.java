/*
 * Packages an EventDispatcher and an Exception into a Runnable. One of two static dispatcher
 * callbacks then runs when the Runnable executes, not when it is built.
 */
package app.media.dispatch;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioErrorDispatch implements Runnable {
    // Selects which dispatcher callback runs.
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;

    public AudioErrorDispatch(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exception, int n) {
        this.kind = n;
        this.dispatcher = eventDispatcher;
        this.error = exception;
    }

    @Override
    public final void run() {
        // Kind 0 calls f, and every other value calls j. Both receive the captured dispatcher and
        // error unchanged.
        switch (this.kind) {
            case 0: {
                AudioRendererEventListener.EventDispatcher.f(this.dispatcher, this.error);
                return;
            }
        }
        AudioRendererEventListener.EventDispatcher.j(this.dispatcher, this.error);
    }
}
