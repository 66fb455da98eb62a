/*
 * A Path that holds one Polyline and exposes it through getPolylines. It reports isFilled() as
 * false, and its polygon list stays Path's empty default.
 */
package com.weather.pangea.model.overlay;

import androidx.annotation.NonNull;

import com.weather.pangea.geom.Polyline;

import java.util.Collections;
import java.util.List;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

public class PolylinePath extends Path {

    private Polyline polyline;

    PolylinePath(@NonNull final PolylinePathBuilder builder) {
        super(builder);
        polyline = builder.getPolyline();
    }

    /**
     * Returns the polyline shape of this PolyLinePath.
     */
    @NonNull
    public Polyline getPolyline() {
        return polyline;
    }

    /**
     * Returns the {@link Polyline} representing this path object.
     */
    @Override
    public List<Polyline> getPolylines() {
        // Returns an immutable one-element list, which replaces Path's default empty list.
        return Collections.singletonList(polyline);
    }

    @Override
    public boolean isFilled() {
        return false;
    }

    /**
     * Redefines the geometry of this PolyLinePath.
     */
    public void setPolyLine(@NonNull final Polyline polyline) {
        // A null polyline is rejected before any field changes. The new points then go to
        // replacePoints, just as the builder hands them to setGeoPoints.
        this.polyline = checkNotNull(polyline, "Cannot have a PolylinePath with a null polyline");
        replacePoints(polyline.getPoints());
    }
}
