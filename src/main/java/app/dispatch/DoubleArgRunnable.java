/*
 * Packages a callback that needs two objects and an int so it can later run as a plain Runnable.
 * The constructor stores the pieces, and run() uses the selector to choose a static helper,
 * passing it the cast objects together with code. Argument order differs per case: code comes
 * second for some helpers and last for others. Two constructors exist so callers can supply code
 * either between or after the two objects.
 */
package app.dispatch;

import android.content.IntentSender;
import android.graphics.Bitmap;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs one of several callbacks with two objects and an int code, chosen by the selector.
 */
public final class DoubleArgRunnable implements Runnable {
    /**
     * Chooses the branch. Values 0 to 9 have their own cases, and any other value takes the
     * default.
     */
    public final int selector;
    public final Object first;
    public final Object second;
    /**
     * Int passed unchanged to whichever helper runs; its meaning depends on the case.
     */
    public final int code;

    /**
     * Overload with code between the objects, in the order (first, code, second, selector). It
     * fills the same fields as the other constructor, so both forms behave identically.
     */
    public DoubleArgRunnable(Object first, int code, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.code = code;
        this.second = second;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void run() {
        switch (selector) {
            case 0:
                // Cases 0 and 1 use helpers on the same class and differ in what second is cast
                // to: a synchronous result or a send-intent exception.
                androidx.activity.ComponentActivity$activityResultRegistry$1.c((androidx.activity.ComponentActivity$activityResultRegistry$1) first, code, (androidx.activity.result.contract.ActivityResultContract.SynchronousResult) second);
                return;

            case 1:
                androidx.activity.ComponentActivity$activityResultRegistry$1.b((androidx.activity.ComponentActivity$activityResultRegistry$1) first, code, (IntentSender.SendIntentException) second);
                return;

            case 2:
                androidx.profileinstaller.ProfileInstaller.a((androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback) first, code, second);
                return;

            case 3:
                com.inmobi.media.ib_2.a((com.inmobi.media.Ej) first, (com.inmobi.media.ib_2) second, code);
                return;

            case 4:
                com.inmobi.media.t2_2.a((com.inmobi.media.t2_2) first, (com.inmobi.media.Ej) second, code);
                return;

            case 5:
                com.vungle.ads.internal.util.i_2.a((com.vungle.ads.internal.util.j_2) first, (Bitmap) second, code);
                return;

            case 6:
                // Cases 6 and 7 take a raw CopyOnWriteArraySet as first, which is why unchecked
                // and rawtypes warnings are suppressed on run().
                io.bidmachine.media3.common.util.ListenerSet.a((CopyOnWriteArraySet) first, code, (io.bidmachine.media3.common.util.ListenerSet.Event) second);
                return;

            case 7:
                com.google.android.exoplayer2.util.ListenerSet.a((CopyOnWriteArraySet) first, code, (com.google.android.exoplayer2.util.ListenerSet.Event) second);
                return;

            case 8:
                io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher.f((io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher) first, (io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener) second, code);
                return;

            case 9:
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.d((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) first, (com.google.android.exoplayer2.drm.DrmSessionEventListener) second, code);
                return;

            default:
                // Any selector outside 0 to 9 lands here, so first and second must then have these
                // listener types or the casts throw ClassCastException.
                androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher.c((androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher) first, (androidx.media3.exoplayer.drm.DrmSessionEventListener) second, code);
                return;

        }
    }

    /**
     * Overload taking code after both objects, chosen by parameter order. For example, new
     * DoubleArgRunnable(a, b, 3, 8) uses this one, while new DoubleArgRunnable(a, 3, b, 8) uses
     * the first.
     */
    public DoubleArgRunnable(Object first, Object second, int code, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.code = code;
    }

}
