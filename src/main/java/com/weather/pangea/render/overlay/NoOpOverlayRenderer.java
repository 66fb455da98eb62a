/*
 * Stands in for an overlay renderer: every overlay mutation is accepted and dropped, so callers
 * can always hold a non-null renderer. Queries report nothing: the hit tests return an empty list
 * or null, and processUpdates has no pending work.
 */
package com.weather.pangea.render.overlay;

import android.graphics.RectF;

import androidx.annotation.MainThread;

import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.NoOpRenderer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Default implementation for when a {@link OverlayRenderer} is needed but none was specified.
 * All methods do nothing.
 */
@MainThread
public class NoOpOverlayRenderer extends NoOpRenderer implements OverlayRenderer {

    @Override
    public void setOverlays(Collection<? extends Overlay> overlays) { }

    @Override
    public void addOverlay(Overlay overlay) { }

    @Override
    public void removeOverlay(Overlay overlay) { }

    @Override
    public void addAllOverlays(Collection<? extends Overlay> overlays) { }

    @Override
    public void removeAllOverlays(Collection<? extends Overlay> overlays) { }

    @Override
    public void clearOverlays() { }

    @Override
    public List<Overlay> getOverlaysAt(RectF viewportBounds, float threshold) {
        // Returns the shared immutable empty list, so a caller that tries to add to the result
        // gets an UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public Overlay getOverlayTouchedAt(RectF viewportBounds, float threshold) {
        return null;
    }

    @Override
    public void processUpdates() { }
}
