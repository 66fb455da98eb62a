package com.weather.pangea.model.overlay;

import androidx.annotation.NonNull;

import com.weather.pangea.geom.Polygon;

import java.util.Collections;
import java.util.List;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * A filled path with exactly one polygon. getPolylines stays empty.
 */
public class PolygonPath extends Path {

    private Polygon polygon;

    /**
     * The builder's build() has already rejected a missing polygon.
     */
    PolygonPath(@NonNull final PolygonPathBuilder builder) {
        super(builder);
        polygon = builder.getPolygon();
    }

    /**
     * Returns the polygon shape of this PolygonPath.
     */
    @NonNull
    public Polygon getPolygon() {
        return polygon;
    }

    /**
     * Returns the {@link Polygon} representing this path object.
     */
    @Override
    public List<Polygon> getPolygons() {
        // Always exactly one element, because the polygon is never null.
        return Collections.singletonList(polygon);
    }

    @Override
    public boolean isFilled() {
        return true;
    }

    /**
     * Redefines the geometry of this PolygonPath.
     */
    public void setPolygon(@NonNull final Polygon polygon) {
        // The polygon is assigned before replacePoints, so the shape and the overlay's point list
        // are updated together.
        this.polygon = checkNotNull(polygon, "polygon cannot be null");
        replacePoints(polygon.getPoints());
    }
}
