/*
 * Defers handing a DecoderCounters object to one of two static EventDispatcher calls. Kind 0
 * selects i, and any other value selects d.
 */
package task.dispatch;

import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

public final class DecoderCountersRunnable implements Runnable {
    /**
     * run() passes on the same object that was given to the constructor; no copy is made here.
     */
    public final DecoderCounters counters;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int kind;

    public DecoderCountersRunnable(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    // Passes the counters to the dispatcher event selected by kind.
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.i(dispatcher, counters);
                break;
            default:
                VideoRendererEventListener.EventDispatcher.d(dispatcher, counters);
                break;
        }
    }
}
