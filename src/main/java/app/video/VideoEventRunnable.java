/*
 * Packages an event for a media3 video EventDispatcher as a Runnable carrying an int count and a
 * long time. Which of two static dispatcher members run() calls depends on which constructor built
 * the object, not on a passed selector.
 */
package app.video;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable
implements Runnable {
    public final long time;
    public final int count;

    public final VideoRendererEventListener.EventDispatcher dispatcher;
    // Selects which dispatcher member run() forwards to; set by the chosen constructor.
    public final int kind;

    /**
     * The argument order (dispatcher, int, long) sets selector 0, so run() uses the member under
     * case 0.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int count, long time) {
        this.kind = 0;
        this.dispatcher = eventDispatcher;
        this.time = time;
        this.count = count;
    }

    /**
     * The argument order (dispatcher, long, int) sets selector 1, which run() sends to the default
     * branch. Both members still receive the count before the time.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, long time, int count) {
        this.kind = 1;
        this.dispatcher = eventDispatcher;
        this.count = count;
        this.time = time;
    }

    public final void run() {
        switch (this.kind) {
            default: {
                VideoRendererEventListener.EventDispatcher.g(this.dispatcher, this.count, this.time);
                break;
            }
            case 0: {
                VideoRendererEventListener.EventDispatcher.c(this.dispatcher, this.count, this.time);
            }
        }
    }
}
