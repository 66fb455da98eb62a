package com.weather.pangea.map;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;

/**
 * Result of a touch query, holding either the touched {@link Overlay} or the touched Pangea {@link Feature},
 * together with the {@link Layer} that owns it.
 */
public class TouchedFeatureResult {

    /**
     * Exactly one of overlay and vector is non-null, because only the two factories can construct
     * this class. owningLayer is never null.
     */
    private final Overlay overlay;
    private final Feature vector;
    private final Layer owningLayer;

    public static TouchedFeatureResult forOverlay(final Overlay overlay, final Layer layer) {
        Preconditions.checkNotNull(overlay, "overlay cannot be null");
        return new TouchedFeatureResult(overlay, null, layer);
    }

    public static TouchedFeatureResult forVector(final Feature vector, final Layer layer) {
        Preconditions.checkNotNull(vector, "vector cannot be null");
        return new TouchedFeatureResult(null, vector, layer);
    }

    /**
     * Private so the overlay-or-vector rule cannot be bypassed. A null layer fails here even
     * though the factories did not check it.
     */
    private TouchedFeatureResult(final Overlay overlay, final Feature vector, final Layer owningLayer) {
        this.overlay = overlay;
        this.vector = vector;
        this.owningLayer = Preconditions.checkNotNull(owningLayer, "owningLayer cannot be null");
    }

    /**
     * @return the touched {@link Overlay}, if hit, or {@code null} if this result did not have a matching {@link Overlay}.
     */
    public Overlay getOverlay() {
        return overlay;
    }

    /**
     * @return the touched Pangea {@link Feature}, if hit, or {@code null} if this result did not have a matching Pangea {@link Feature}.
     */
    public Feature getVector() {
        return vector;
    }

    /**
     *
     * @return the owning {@link Layer}.
     */
    public Layer getOwningLayer() {
        return owningLayer;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final TouchedFeatureResult result = (TouchedFeatureResult) o;

        // Null-safe comparisons are needed because one of the two fields is always null.
        if (overlay != null ? !overlay.equals(result.overlay) : result.overlay != null) return false;
        if (vector != null ? !vector.equals(result.vector) : result.vector != null) return false;
        return owningLayer.equals(result.owningLayer);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0. The hash uses the same three fields as equals, so equal
        // results hash alike.
        int result = overlay != null ? overlay.hashCode() : 0;
        result = 31 * result + (vector != null ? vector.hashCode() : 0);
        result = 31 * result + owningLayer.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints only the layer id, not the whole layer.
        return "TouchedFeatureResult{" +
                "overlay=" + overlay +
                ", vector=" + vector +
                ", owningLayer=" + owningLayer.getId() +
                '}';
    }
}
