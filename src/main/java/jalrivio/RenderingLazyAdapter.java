/*
 * One class serves four interfaces, and kind chooses what accept() and get() do, with each method
 * using its own range of kinds. get() returns a value from one of six static calls each time it is
 * called. For kinds 8 to 10, accept() takes a DRM event dispatcher; for any other kind it treats
 * its argument as an ExecutorService and shuts it down. countLength() and the two static casts
 * ignore kind.
 */
package jalrivio;

import android.media.MediaDrm;
import android.text.Editable;
import android.util.CloseGuard;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import com.google.android.material.textfield.TextInputLayout;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.ExecutorService;

public final class RenderingLazyAdapter implements LazyValue, Consumer, TextInputLayout.LengthCounter, io.bidmachine.media3.common.util.Consumer {
    // Selects which call accept() and get() forward to.
    public final int kind;

    public RenderingLazyAdapter(int i) {
        this.kind = i;
    }

    /**
     * The argument's runtime type must match the kind: kinds 8 to 10 cast to EventDispatcher and
     * all others cast to ExecutorService, so a mismatched object throws ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 8:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            case 9:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
            case 10:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
            // Kinds 0 to 7 and any value outside 8 to 10 arrive here, so an instance built for
            // get() shuts down an executor if it is used as a Consumer.
            default:
                ((ExecutorService) obj).shutdown();
                return;
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return AdaptiveRenderingParams.m();
            case 1:
                return AdaptiveRenderingParams.a();
            case 2:
                return AdaptiveRenderingParams.j();
            case 3:
                return AdaptiveRenderingParams.o();
            case 4:
                return AdaptiveRenderingParams.s();
            // Kind 5 and every kind not listed above, including 8 to 10, land here.
            default:
                return AdaptiveRenderingParams.e();
        }
    }

    /**
     * A null Editable gives 0 instead of throwing; otherwise the result is the plain character
     * count, with no weighting of characters.
     */
    @Override
    public int countLength(Editable text) {
        return text == null ? 0 : text.length();
    }

    /**
     * This is an unchecked cast that throws ClassCastException when obj is not a
     * PlaybackComponent; a null obj passes through as null.
     */
    public static MediaDrm.PlaybackComponent toPlaybackComponent(Object obj) {
        return (MediaDrm.PlaybackComponent) obj;
    }

    public static CloseGuard toCloseGuard(Object obj) {
        return (CloseGuard) obj;
    }
}
