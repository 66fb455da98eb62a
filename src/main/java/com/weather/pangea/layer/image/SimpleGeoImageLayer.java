package com.weather.pangea.layer.image;

import androidx.annotation.MainThread;

import com.weather.pangea.model.image.GeoImage;

import java.util.Collection;

/**
 * A simple {@link GeoImageLayer} that draws provided {@link GeoImage}s.
 */
@MainThread
public interface SimpleGeoImageLayer extends GeoImageLayer {

    /**
     * Sets the {@link GeoImage}s to render.
     *
     * @param images the images to render
     */
    void setImages(Collection<GeoImage> images);
}
