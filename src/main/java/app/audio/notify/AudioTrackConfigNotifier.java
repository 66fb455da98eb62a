/*
 * Holds back one audio track configuration report as a Runnable. The dispatcher and config are
 * captured at construction and, when run, handed unchanged to one of two static EventDispatcher
 * methods picked by variant.
 */
package app.audio.notify;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.audio.AudioSink;

public final class AudioTrackConfigNotifier implements Runnable {
    // Selects which dispatcher callback runs.
    public final int variant;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;

    public AudioTrackConfigNotifier(AudioRendererEventListener.EventDispatcher dispatcher, AudioSink.AudioTrackConfig config, int variant) {
        this.variant = variant;
        this.dispatcher = dispatcher;
        this.config = config;
    }

    @Override
    public final void run() {
        // Variant 0 calls d; every other value calls l, so an unexpected number silently takes the
        // second path.
        switch (variant) {
            case 0:
                AudioRendererEventListener.EventDispatcher.d(this.dispatcher, this.config);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.l(this.dispatcher, this.config);
                return;
        }
    }
}
