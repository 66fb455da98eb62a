/*
 * Carries an int and two longs to a callback on one of three audio EventDispatcher types, deferred
 * inside a Runnable. kind fixes both the library whose dispatcher the Object target must be and
 * the static method that is called. The values are captured once and passed unchanged when run
 * executes.
 */
package app.media.dispatch;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioUnderrunDispatch implements Runnable {
    // Selects which player library's dispatcher the target is.
    public final int kind;
    /**
     * The field is Object so that one class can hold any of the three dispatcher types. run casts
     * it according to kind, so target and kind must agree or the cast throws.
     */
    public final Object target;
    public final int count;
    public final long offset;
    public final long size;

    /**
     * The parameter order is count, kind, offset, size, target, which differs from the field
     * order. Swapping the two ints or the two longs still compiles but sends values to the wrong
     * place.
     */
    public AudioUnderrunDispatch(int n, int n2, long l, long l2, Object object) {
        this.kind = n2;
        this.target = object;
        this.count = n;
        this.offset = l;
        this.size = l2;
    }

    @Override
    public final void run() {
        // Kind 0 casts to the bidmachine dispatcher and calls i, and kind 1 casts to the ExoPlayer
        // 2 dispatcher and calls f. Anything else casts to the AndroidX media3 dispatcher and
        // calls b. All three receive count, offset and size, in that order.
        switch (this.kind) {
            case 0: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher)this.target;
                int n = this.count;
                long l = this.offset;
                long l2 = this.size;
                AudioRendererEventListener.EventDispatcher.i(eventDispatcher, n, l, l2);
                return;
            }
            case 1: {
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher eventDispatcher = (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher)this.target;
                int n = this.count;
                long l = this.offset;
                long l3 = this.size;
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.f(eventDispatcher, n, l, l3);
                return;
            }
        }
        androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher eventDispatcher = (androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher)this.target;
        int n = this.count;
        long l = this.offset;
        long l4 = this.size;
        androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.b(eventDispatcher, n, l, l4);
    }
}
