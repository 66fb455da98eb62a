/*
 * Builds a PolygonPath. The polygon must be set before build(). setPolygon also passes the
 * polygon's points to setGeoPoints, so the builder's geo points follow the last polygon given.
 */
package com.weather.pangea.model.overlay;

import androidx.annotation.NonNull;

import com.weather.pangea.geom.Polygon;

import static com.weather.pangea.internal.Preconditions.checkNotNull;
import static com.weather.pangea.internal.Preconditions.checkState;

public class PolygonPathBuilder extends PathBuilder<PolygonPathBuilder> {

    private Polygon polygon;

    public PolygonPath build() {
        // The polygon field starts null, so build() fails through checkState unless setPolygon was
        // called first.
        checkState(polygon != null, "cannot build PolygonPath without a polygon");
        return new PolygonPath(this);
    }

    @Override
    protected PolygonPathBuilder getBuilder() {
        return this;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    /**
     * Sets the polygon for this builder.
     */
    public PolygonPathBuilder setPolygon(@NonNull final Polygon polygon) {
        this.polygon = checkNotNull(polygon, "polygon cannot be null");
        setGeoPoints(polygon.getPoints());
        return this;
    }
}
