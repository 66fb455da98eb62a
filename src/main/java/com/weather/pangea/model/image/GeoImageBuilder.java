package com.weather.pangea.model.image;

import android.graphics.Bitmap;

import androidx.annotation.FloatRange;

import com.weather.pangea.geom.LatLngBounds;

/**
 * Builds a {@link GeoImage}; the image and its bounds must be set, the opacity is 1 unless set.
 */
public class GeoImageBuilder {

    private Bitmap image;
    private LatLngBounds bounds;
    private float opacity = 1.0f;

    public Bitmap getImage() {
        return image;
    }

    public GeoImageBuilder setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public GeoImageBuilder setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public float getOpacity() {
        return opacity;
    }

    public GeoImageBuilder setOpacity(@FloatRange(from = 0.0, to = 1.0) float opacity) {
        this.opacity = opacity;
        return this;
    }

    public GeoImage build() {
        return new GeoImage(this);
    }
}
