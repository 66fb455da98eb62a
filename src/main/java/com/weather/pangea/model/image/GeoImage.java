package com.weather.pangea.model.image;

import android.graphics.Bitmap;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;

/**
 * An image placed on the map over geographic bounds, drawn with an opacity. Made by {@link GeoImageBuilder}.
 */
public class GeoImage {

    private final Bitmap image;
    private final LatLngBounds bounds;
    private final float opacity;

    GeoImage(GeoImageBuilder builder) {
        image = Preconditions.checkNotNull(builder.getImage(), "image cannot be null");
        bounds = Preconditions.checkNotNull(builder.getBounds(), "bounds cannot be null");
        opacity = builder.getOpacity();
    }

    public Bitmap getImage() {
        return image;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    /**
     * @return the opacity to draw the image with, from 0 (transparent) to 1 (opaque)
     */
    public float getOpacity() {
        return opacity;
    }

    @Override
    public String toString() {
        return "GeoImage{image=" + image + ", bounds=" + bounds + ", opacity=" + opacity + '}';
    }
}
