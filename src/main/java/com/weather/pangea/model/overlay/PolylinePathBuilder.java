/*
 * Builds a PolylinePath from a Polyline given to setPolyLine, which also stores that polyline's
 * points as the builder's geo points. build() checks both the polyline and the point list before
 * constructing.
 */
package com.weather.pangea.model.overlay;

import androidx.annotation.NonNull;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polyline;

import java.util.List;

import static com.weather.pangea.internal.Preconditions.checkNotNull;
import static com.weather.pangea.internal.Preconditions.checkState;

public class PolylinePathBuilder extends PathBuilder<PolylinePathBuilder> {

    private Polyline polyline;

    public PolylinePath build() {
        final List<LatLng> points = getGeoPoints();
        // The polyline check comes first, so a builder with no polyline fails with this message.
        // The next check then rejects an empty list from getGeoPoints.
        checkState(polyline != null, "cannot build PolylinePath without a polyline");
        checkState(!points.isEmpty(), "Cannot build without setting the polyline");
        return new PolylinePath(this);
    }

    @Override
    protected PolylinePathBuilder getBuilder() {
        return this;
    }

    public Polyline getPolyline() {
        return polyline;
    }

    /**
     * Sets the polyline for this builder.
     */
    public PolylinePathBuilder setPolyLine(@NonNull final Polyline polyline) {
        this.polyline = checkNotNull(polyline, "Cannot create a PolylinePath for a null Polyline");
        setGeoPoints(polyline.getPoints());
        return this;
    }
}
