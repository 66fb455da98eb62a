/*
 * Holds back delivery of one long value to an audio renderer EventDispatcher until run, for three
 * player libraries whose dispatchers have the same shape. The target is kept as Object and cast
 * only inside run, so its real class must match the variant.
 */
package app.audio.notify;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioPositionNotifier implements Runnable {
    // Selects which player library's dispatcher the target belongs to.
    public final int variant;
    public final Object target;
    public final long value;

    public AudioPositionNotifier(Object target, long value, int variant) {
        this.variant = variant;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // A mismatched variant fails with ClassCastException at the cast. Any value other than 0
        // or 1 takes the androidx branch.
        switch (variant) {
            case 0:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.target, this.value);
                return;
            case 1:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.a((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) this.target,
                        this.value);
                return;
            default:
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.e((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) this.target,
                        this.value);
                return;
        }
    }
}
