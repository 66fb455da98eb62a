/*
 * Defers one of two static EventDispatcher calls, each taking the dispatcher, an int and a long.
 * Which call runs depends on the constructor used.
 */
package task.dispatch;

import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable implements Runnable {
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int index;
    public final long value;
    public final int kind;

    /**
     * Putting the long before the int selects this constructor and kind 0. Swapping the order of
     * those two arguments at the call site therefore switches which event runs.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, long value, int index) {
        kind = 0;
        this.dispatcher = dispatcher;
        this.value = value;
        this.index = index;
    }

    /**
     * Putting the int before the long gives kind 1, which sends run() to method a.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, int index, long value) {
        kind = 1;
        this.dispatcher = dispatcher;
        this.index = index;
        this.value = value;
    }

    // Kind depends on which constructor built the runnable.
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.e(dispatcher, index, value);
                break;
            default:
                VideoRendererEventListener.EventDispatcher.a(dispatcher, index, value);
                break;
        }
    }
}
