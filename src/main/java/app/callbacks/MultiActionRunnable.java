/*
 * Defers one call that needs a target, an int code and a payload: a constructor stores all four
 * values, and run() switches on the action, casts target and payload to the types that case
 * expects and forwards them with the code. Two constructors fill the same fields from different
 * argument orders, so callers can pass the code before or after the payload. Indices 0 to 9 have
 * explicit cases and every other value takes the default; a target or payload of the wrong type
 * throws ClassCastException only when run() executes.
 */
package app.callbacks;

import android.content.IntentSender;
import android.graphics.Bitmap;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.ProfileInstaller;

import com.inmobi.media.Ej;
import com.inmobi.media.ib_2;
import com.inmobi.media.t2;
import com.vungle.ads.internal.util.i_2;
import com.vungle.ads.internal.util.j_2;

import io.bidmachine.media3.common.util.ListenerSet;

import java.util.concurrent.CopyOnWriteArraySet;

// Runs one of several callbacks with a target, an int code and a payload, chosen by the action index.
public final class MultiActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    /**
     * Integer passed through unchanged to the selected method; some cases pass it before the
     * payload and some after, matching each callee's parameter order.
     */
    public final int code;
    /**
     * Cast per case; in case 3 it is forwarded as a plain Object with no cast at all.
     */
    public final Object payload;

    /**
     * Order is target, code, payload, action; a call such as new MultiActionRunnable(x, 5, y, 2)
     * resolves here because its second argument is an int.
     */
    public MultiActionRunnable(Object obj, int i, Object obj2, int i2) {
        this.action = i2;
        this.target = obj;
        this.code = i;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ComponentActivity$activityResultRegistry$1.c((ComponentActivity$activityResultRegistry$1) this.target, this.code, (ActivityResultContract.SynchronousResult) this.payload);
                return;
            case 1:
                ComponentActivity$activityResultRegistry$1.b((ComponentActivity$activityResultRegistry$1) this.target, this.code, (IntentSender.SendIntentException) this.payload);
                return;
            case 2:
                // The payload is passed before the code here, the reverse of cases 0, 1 and 3.
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.payload, this.code);
                return;
            case 3:
                ProfileInstaller.a((ProfileInstaller.DiagnosticsCallback) this.target, this.code, this.payload);
                return;
            case 4:
                ib_2.a((Ej) this.target, (ib_2) this.payload, this.code);
                return;
            case 5:
                t2.a((t2) this.target, (Ej) this.payload, this.code);
                return;
            case 6:
                // Cases 6 and 7 take a CopyOnWriteArraySet as target and differ only in which
                // ListenerSet.Event type the payload is cast to.
                ListenerSet.a((CopyOnWriteArraySet) this.target, this.code, (ListenerSet.Event) this.payload);
                return;
            case 7:
                com.google.android.exoplayer2.util.ListenerSet.a((CopyOnWriteArraySet) this.target, this.code, (com.google.android.exoplayer2.util.ListenerSet.Event) this.payload);
                return;
            case 8:
                i_2.a((j_2) this.target, (Bitmap) this.payload, this.code);
                return;
            case 9:
                io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher.f((io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher) this.target, (io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener) this.payload, this.code);
                return;
            // Every index not listed, such as 10 or -1, lands here.
            default:
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.d((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) this.target, (com.google.android.exoplayer2.drm.DrmSessionEventListener) this.payload, this.code);
                return;
        }
    }

    /**
     * Order is target, payload, code, action; it fills the same fields, so new
     * MultiActionRunnable(x, y, 5, 2) behaves the same as the other constructor called with (x, 5,
     * y, 2).
     */
    public MultiActionRunnable(Object obj, Object obj2, int i, int i2) {
        this.action = i2;
        this.target = obj;
        this.payload = obj2;
        this.code = i;
    }
}
