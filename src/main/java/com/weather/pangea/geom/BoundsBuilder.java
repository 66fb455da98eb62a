package com.weather.pangea.geom;

/**
 * An interface for a {@link LatLngBounds} builder.
 */
public interface BoundsBuilder {
    /**
     * Extend the bounds to include the given {@link LatLng} point.
     */
    public BoundsBuilder include(LatLng p);

    /**
     * Returns a new {@link LatLngBounds} with the current state of the {@link BoundsBuilder}.
     */
    public LatLngBounds build();
}
