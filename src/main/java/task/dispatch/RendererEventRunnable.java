/*
 * Holds an object, a second value and two longs so that one of six renderer or Context calls can
 * run later through Runnable. The first constructor always sets kind 1, pairing a Context with a
 * Function1. The second takes the kind explicitly and stores a String, for the dispatcher cases
 * that take a String and two longs. run() casts both objects according to kind, so a wrong pairing
 * throws ClassCastException at run time.
 */
package task.dispatch;

import android.content.Context;

import com.inmobi.media.pk_2;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

import kotlin.jvm.functions.Function1;

public final class RendererEventRunnable implements Runnable {
    /**
     * callback is a Function1 for kind 1 and a String for every other kind.
     */
    public final Object target, callback;
    /**
     * Every case receives both longs in the same order, primaryValue first.
     */
    public final long primaryValue, secondaryValue;
    public final int kind;

    public RendererEventRunnable(Context context, long primaryValue, long secondaryValue, Function1 callback) {
        kind = 1;
        this.target = context;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.callback = callback;
    }

    /**
     * Use this constructor for kinds other than 1. With kind 1, run() casts the String to
     * Function1, which throws for any non-null string.
     */
    public RendererEventRunnable(Object target, String callback, long primaryValue, long secondaryValue, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    // Forwards the stored values to the dispatcher selected by kind.
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.h((VideoRendererEventListener.EventDispatcher) target, (String) callback, primaryValue, secondaryValue);
                break;
            case 1:
                pk_2.b((Context) target, primaryValue, secondaryValue, (Function1) callback);
                break;
            case 2:
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.h((com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) target, (String) callback, primaryValue, secondaryValue);
                break;
            case 3:
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) target, (String) callback, primaryValue, secondaryValue);
                break;
            case 4:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.j((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) target, (String) callback, primaryValue, secondaryValue);
                break;
            default:
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.l((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) target, (String) callback, primaryValue, secondaryValue);
        }
    }
}
