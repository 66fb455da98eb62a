/*
 * A Runnable that passes a DecoderCounters object to one of two static members of a media3 video
 * EventDispatcher, chosen by the selector given at construction.
 */
package app.video;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoCounterRunnable implements Runnable {
    public final VideoRendererEventListener.EventDispatcher dispatcher;

    public final DecoderCounters counters;
    // Selects which dispatcher member run() forwards to.
    public final int kind;

    public VideoCounterRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    public final void run() {
        // Selector 0 uses the case below; any other value, such as 1, uses the default branch.
        switch (this.kind) {
            default: {
                VideoRendererEventListener.EventDispatcher.d(this.dispatcher, this.counters);
                break;
            }
            case 0: {
                VideoRendererEventListener.EventDispatcher.e(this.dispatcher, this.counters);
            }
        }
    }
}
