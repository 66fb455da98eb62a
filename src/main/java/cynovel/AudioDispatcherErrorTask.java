/*
 * Captures an EventDispatcher and an Exception so a Runnable can later report that exception
 * through static b or h of AudioRendererEventListener.EventDispatcher.
 */
package cynovel;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class AudioDispatcherErrorTask implements Runnable {
    public final int operation;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;

    @Override
    public final void run() {
        switch (this.operation) {
            case 0:
                AudioRendererEventListener.EventDispatcher.b(this.dispatcher, this.error);
                return;
            // Code 0 calls b; any other code, negative ones included, calls h with the same two
            // values.
            default:
                AudioRendererEventListener.EventDispatcher.h(this.dispatcher, this.error);
                return;
        }
    }

    public AudioDispatcherErrorTask(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exception, int i) {
        this.operation = i;
        this.dispatcher = eventDispatcher;
        this.error = exception;
    }
}
