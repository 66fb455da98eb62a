/*
 * Runs a long-valued callback against one of three audio EventDispatcher types: bidmachine media3,
 * ExoPlayer 2 or AndroidX media3. One Runnable class therefore serves all three libraries.
 */
package app.media.dispatch;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioPositionDispatch implements Runnable {
    // Selects which player library's dispatcher the target is.
    public final int kind;
    /**
     * The field is typed as Object because its class depends on kind. run casts it, and a
     * mismatched pair, such as kind 1 with an AndroidX dispatcher, throws ClassCastException.
     */
    public final Object target;
    public final long timeUs;

    public AudioPositionDispatch(Object object, long l, int n) {
        this.kind = n;
        this.target = object;
        this.timeUs = l;
    }

    @Override
    public final void run() {
        // Kind 0 uses the bidmachine dispatcher and kind 1 the ExoPlayer 2 one. Any other value
        // uses the AndroidX media3 dispatcher.
        switch (this.kind) {
            case 0: {
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher)this.target, this.timeUs);
                return;
            }
            case 1: {
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.a((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher)this.target, this.timeUs);
                return;
            }
        }
        androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.e((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher)this.target, this.timeUs);
    }
}
