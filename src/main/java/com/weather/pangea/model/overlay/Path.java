package com.weather.pangea.model.overlay;

import androidx.annotation.NonNull;

import com.weather.pangea.geom.Polygon;
import com.weather.pangea.geom.Polyline;

import java.util.Collections;
import java.util.List;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * Base for overlays drawn as shapes. Subclasses supply the geometry and say whether it is
 * fillable.
 */
public abstract class Path extends AbstractOverlay {

    /**
     * Never null once constructed. The builder starts with default styles and its setters reject
     * null, as do the setters here.
     */
    private FillStyle fillStyle;
    private StrokeStyle strokeStyle;

    Path(@NonNull final PathBuilder<?> builder) {
        super(builder);
        // The styles are shared with the builder, not rebuilt. Style objects have no setters, so
        // sharing them is harmless.
        fillStyle = builder.getFillStyle();
        strokeStyle = builder.getStrokeStyle();
    }

    /**
     * Returns the FillStyle for this Path.
     */
    public FillStyle getFillStyle() {
        return fillStyle;
    }

    /**
     * Returns a list of {@link Polygon} shapes that define the fillable areas for this path.
     */
    public List<Polygon> getPolygons() {
        // Empty unless a subclass overrides it. PolygonPath returns its one polygon, and
        // PolylinePath leaves this empty.
        return Collections.emptyList();
    }

    /**
     * Returns a list of {@link Polyline} shapes that define the linestrings for this path.
     */
    public List<Polyline> getPolylines() {
        // Empty unless a subclass overrides it. PolylinePath returns its one polyline.
        return Collections.emptyList();
    }

    /**
     * Returns the StrokeStyle for this Path.
     */
    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }

    /**
     * @return true if the path defines filled shapes. False if the Path is composed of
     * linestrings that are not fillable.
     */
    public abstract boolean isFilled();

    /**
     * Sets the fill style for this Path.
     */
    public void setFillStyle(@NonNull final FillStyle fillStyle) {
        checkNotNull(fillStyle, "fillStyle, cannot be null");
        // The style is assigned before markDirty, so whatever reacts to the dirty flag sees the
        // new style.
        this.fillStyle = fillStyle;
        markDirty();
    }

    /**
     * Sets the stroke style for this Path.
     */
    public void setStrokeStyle(@NonNull final StrokeStyle strokeStyle) {
        checkNotNull(strokeStyle, "strokeStyle, cannot be null");
        this.strokeStyle = strokeStyle;
        markDirty();
    }
}
