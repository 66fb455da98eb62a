/*
 * Holds back a report made of one int and two longs for an audio renderer EventDispatcher of one
 * of three player libraries. The target is stored as Object and cast inside run according to
 * variant, so the two must be set consistently.
 */
package app.audio.notify;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioUnderrunNotifier implements Runnable {
    // Selects which player library's dispatcher the target belongs to.
    public final int variant;
    public final Object target;
    public final int intValue;
    public final long firstLong;
    public final long secondLong;

    /**
     * Parameter order differs from field order: int value, variant, first long, second long,
     * target. Swapping the two ints or the two longs still compiles but delivers the wrong values.
     */
    public AudioUnderrunNotifier(int intValue, int variant, long firstLong, long secondLong, Object target) {
        this.variant = variant;
        this.target = target;
        this.intValue = intValue;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
    }

    @Override
    public final void run() {
        // Values other than 0 and 1 reach the androidx branch, and a target of the wrong type
        // throws ClassCastException.
        switch (variant) {
            case 0:
                AudioRendererEventListener.EventDispatcher.i((AudioRendererEventListener.EventDispatcher) this.target,
                        this.intValue, this.firstLong, this.secondLong);
                return;
            case 1:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.f((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) this.target,
                        this.intValue, this.firstLong, this.secondLong);
                return;
            default:
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.b((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) this.target,
                        this.intValue, this.firstLong, this.secondLong);
                return;
        }
    }
}
