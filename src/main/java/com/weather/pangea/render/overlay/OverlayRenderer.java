package com.weather.pangea.render.overlay;

import android.graphics.RectF;

import androidx.annotation.MainThread;

import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.Renderer;

import java.util.Collection;
import java.util.List;

/**
 * A renderer that can process map overlays.
 * <p>
 * All APIs for this interface must be called from the main thread.
 */
@MainThread
public interface OverlayRenderer extends Renderer {
    void setOverlays(Collection<? extends Overlay> overlays);
    void addOverlay(Overlay overlay);
    void removeOverlay(Overlay overlay);
    void addAllOverlays(Collection<? extends Overlay> overlays);
    void removeAllOverlays(Collection<? extends Overlay> overlays);
    void clearOverlays();
    /**
     * Queries overlays within the given viewport bounds using the threshold. The no-op
     * implementation returns an empty list.
     */
    List<Overlay> getOverlaysAt(RectF viewportBounds, float threshold);

    /**
     * May return null when nothing is touched, as the no-op implementation always does.
     */
    Overlay getOverlayTouchedAt(RectF viewportBounds, float threshold);

    /**
     * Process the pending overlay updates.
     */
    void processUpdates();
}
