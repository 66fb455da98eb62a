/*
 * Bundles a target, a payload and a long with a kind so that one of six static calls can run later
 * as a Runnable. The two constructors take the same values in different orders and store them
 * identically. The second one only narrows the payload to Serializable at compile time. run()
 * casts target and payload to the types the chosen case needs, so a mismatch shows up as
 * ClassCastException only when the runnable runs.
 */
package task.dispatch;

import com.amplitude.android.engagement.bridge.TimerBridge;
import com.amplitude.quickjs.wrapper.JSFunction;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.mapbox.common.HttpRequestError;
import com.mapbox.common.http_backend.RequestObserver;
import com.mapbox.common.module.MapboxHttpClient;

import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

import java.io.Serializable;

public final class ObserverRunnable implements Runnable {
    public final Object target, payload;
    /**
     * It is passed through unchanged in every case, but its position varies. It comes right after
     * the target in the Mapbox and Crashlytics calls and last in the others.
     */
    public final long timestamp;
    public final int kind;

    public ObserverRunnable(int kind, long timestamp, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    public ObserverRunnable(Object target, long timestamp, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    // Forwards target, payload and the long value to the handler selected by kind.
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.g((VideoRendererEventListener.EventDispatcher) target, payload, timestamp);
                break;
            case 1:
                MapboxHttpClient.d((RequestObserver) target, timestamp, (HttpRequestError) payload);
                break;
            case 2:
                MapboxHttpClient.b((RequestObserver) target, timestamp, (Exception) payload);
                break;
            case 3:
                CrashlyticsCore.c((CrashlyticsCore) target, timestamp, (String) payload);
                break;
            case 4:
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.d((com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) target, payload, timestamp);
                break;
            default:
                // Here the payload is the TimerBridge and the target is the JSFunction.
                TimerBridge.b((JSFunction) target, (TimerBridge) payload, timestamp);
        }
    }
}
