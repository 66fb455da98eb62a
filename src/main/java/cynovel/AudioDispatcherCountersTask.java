/*
 * Captures an audio EventDispatcher with a DecoderCounters object so that running the task later
 * passes both to static e or i, picked by the operation code. The field is read only when run
 * executes, so the call sees the counters object as it stands at that moment.
 */
package cynovel;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public final class AudioDispatcherCountersTask implements Runnable {
    public final int operation;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    @Override
    public final void run() {
        switch (this.operation) {
            case 0:
                AudioRendererEventListener.EventDispatcher.e(this.dispatcher, this.counters);
                return;
            // Every code but 0 lands here.
            default:
                AudioRendererEventListener.EventDispatcher.i(this.dispatcher, this.counters);
                return;
        }
    }

    public AudioDispatcherCountersTask(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.operation = i;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }
}
