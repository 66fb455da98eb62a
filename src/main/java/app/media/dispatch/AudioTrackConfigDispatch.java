/*
 * Packages an EventDispatcher and an AudioTrackConfig into a Runnable. When the Runnable executes,
 * one of two static dispatcher callbacks receives both of them.
 */
package app.media.dispatch;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.audio.AudioSink;

public final class AudioTrackConfigDispatch implements Runnable {
    // Selects which dispatcher callback runs.
    public final int kind;
    public final AudioSink.AudioTrackConfig config;
    public final AudioRendererEventListener.EventDispatcher dispatcher;

    public AudioTrackConfigDispatch(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink.AudioTrackConfig audioTrackConfig, int n) {
        this.kind = n;
        this.dispatcher = eventDispatcher;
        this.config = audioTrackConfig;
    }

    @Override
    public final void run() {
        // Kind 0 goes to d and any other kind goes to l. Each gets the same dispatcher and config
        // that the constructor stored.
        switch (this.kind) {
            case 0: {
                AudioRendererEventListener.EventDispatcher.d(this.dispatcher, this.config);
                return;
            }
        }
        AudioRendererEventListener.EventDispatcher.l(this.dispatcher, this.config);
    }
}
