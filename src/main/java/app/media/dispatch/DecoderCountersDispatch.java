/*
 * Packages an EventDispatcher and a DecoderCounters instance into a Runnable, so that one of two
 * static dispatcher callbacks runs when it is executed.
 */
package app.media.dispatch;

import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

public final class DecoderCountersDispatch implements Runnable {
    // Selects which dispatcher callback runs.
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    /**
     * run passes this same reference to the callback, and the class makes no copy of its own.
     */
    public final DecoderCounters counters;

    public DecoderCountersDispatch(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int n) {
        this.kind = n;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public final void run() {
        // Kind 0 calls b, and every other value calls k, with the same dispatcher and counters.
        switch (this.kind) {
            case 0: {
                AudioRendererEventListener.EventDispatcher.b(this.dispatcher, this.counters);
                return;
            }
        }
        AudioRendererEventListener.EventDispatcher.k(this.dispatcher, this.counters);
    }
}
