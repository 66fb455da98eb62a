/*
 * Describes what a touch hit: exactly one of an overlay, a vector feature, a geo image or a
 * choropleth region, plus the non-null layer that owns it. The static factories each reject a null
 * payload and leave the other three null, so callers tell the kind of hit by which getter returns
 * non-null. Equality and hashing cover all five fields. getFeature gives one way to get a Feature
 * from either a vector hit or an overlay whose data is a Feature.
 */
package com.weather.pangea.map;

import androidx.annotation.Nullable;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.model.overlay.Overlay;

public class MapTouchedResult {

    /**
     * Exactly one of these four is non-null for any instance, because the constructor is private
     * and each factory null-checks its own payload.
     */
    private final Overlay overlay;
    private final Feature vector;
    private final GeoImage geoImage;
    private final Layer owningLayer;
    private final ChoroplethRegion choroplethRegion;

    private MapTouchedResult(@Nullable final Overlay overlay,
                            @Nullable final Feature vector,
                            @Nullable final GeoImage geoImage,
                            @Nullable final ChoroplethRegion choroplethRegion,
                            final Layer owningLayer) {
        this.overlay = overlay;
        this.vector = vector;
        this.geoImage = geoImage;
        this.choroplethRegion = choroplethRegion;
        // The owning layer is required, so equals, hashCode and toString can dereference it
        // without null checks.
        this.owningLayer = Preconditions.checkNotNull(owningLayer, "owningLayer cannot be null");
    }

    public static MapTouchedResult forChoroplethRegion(final ChoroplethRegion choroplethRegion, final Layer owningLayer) {
        Preconditions.checkNotNull(choroplethRegion, "choroplethRegion cannot be null");
        return new MapTouchedResult(null, null, null, choroplethRegion, owningLayer);
    }

    public static MapTouchedResult forGeoImage(final GeoImage geoImage, final Layer owningLayer) {
        Preconditions.checkNotNull(geoImage, "geoImage cannot be null");
        return new MapTouchedResult(null, null, geoImage, null, owningLayer);
    }

    public static MapTouchedResult forOverlay(final Overlay overlay, final Layer owningLayer) {
        Preconditions.checkNotNull(overlay, "overlay cannot be null");
        return new MapTouchedResult(overlay, null, null, null, owningLayer);
    }

    public static MapTouchedResult forVector(final Feature feature, final Layer owningLayer) {
        Preconditions.checkNotNull(feature, "vector cannot be null");
        return new MapTouchedResult(null, feature, null, null, owningLayer);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        //noinspection SimplifiableIfStatement
        if (o == null || getClass() != o.getClass()) return false;

        final MapTouchedResult that = (MapTouchedResult) o;

        // Null-safe comparison: two null payloads count as equal, while a null and a non-null one
        // do not.
        if (overlay != null ? !overlay.equals(that.overlay) : that.overlay != null) return false;
        if (vector != null ? !vector.equals(that.vector) : that.vector != null) return false;
        if (!owningLayer.equals(that.owningLayer)) return false;
        if (geoImage != null ? !geoImage.equals(that.geoImage) : that.geoImage != null) return false;

        return choroplethRegion != null ? choroplethRegion.equals(that.choroplethRegion) : that.choroplethRegion == null;
    }

    /**
     * Null unless the result came from forChoroplethRegion; the other payload getters follow the
     * same rule for their own factory.
     */
    public ChoroplethRegion getChoroplethRegion() {
        return choroplethRegion;
    }

    /**
     * @return a vector if it isn't null; otherwise, if the overlay isn't null it attempts
     *      to return a feature from the overlay's data
     */
    @Nullable
    public Feature getFeature() {
        if (vector != null) {
            return vector;
        }

        if (overlay != null) {
            final Object d = overlay.getData();
            // Geo image and choropleth hits never yield a Feature here, and neither does overlay
            // data of any other type.
            if (d instanceof Feature) {
                return (Feature) d;
            }
        }

        return null;
    }

    public GeoImage getGeoImage() {
        return geoImage;
    }

    public Overlay getOverlay() {
        return overlay;
    }

    public Layer getOwningLayer() {
        return owningLayer;
    }

    public Feature getVector() {
        return vector;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier-31 combination over the same fields as equals, with 0 for null
        // payloads, so equal results hash the same.
        int result = overlay != null ? overlay.hashCode() : 0;
        result = 31 * result + (vector != null ? vector.hashCode() : 0);
        result = 31 * result + owningLayer.hashCode();
        result = 31 * result + (geoImage != null ? geoImage.hashCode() : 0);
        result = 31 * result + (choroplethRegion != null ? choroplethRegion.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the layer id, not the whole layer.
        return "MapTouchedResult{" +
                "overlay=" + overlay +
                ", vector=" + vector +
                ", geoImage=" + geoImage +
                ", owningLayer=" + owningLayer.getId() +
                ", choroplethRegion=" + choroplethRegion +
                '}';
    }
}
