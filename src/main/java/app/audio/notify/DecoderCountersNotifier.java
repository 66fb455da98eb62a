/*
 * Holds back one DecoderCounters report as a Runnable. The dispatcher and counters are fixed at
 * construction and, when run, passed unchanged to one of two static EventDispatcher methods chosen
 * by variant.
 */
package app.audio.notify;

import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

public final class DecoderCountersNotifier implements Runnable {
    // Selects which dispatcher callback runs.
    public final int variant;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public DecoderCountersNotifier(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int variant) {
        this.variant = variant;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        // Only 0 selects b; any other value, including negatives, selects k.
        switch (variant) {
            case 0:
                AudioRendererEventListener.EventDispatcher.b(this.dispatcher, this.counters);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.k(this.dispatcher, this.counters);
                return;
        }
    }
}
