package com.weather.pangea.layer.image;

import com.weather.pangea.model.image.GeoImage;

import io.reactivex.Observable;

import java.util.Collection;

/**
 * Builder for {@link StreamingGeoImageLayer}s.
 */
public interface StreamingGeoImageLayerBuilder extends GeoImageLayerBuilder<GeoImageLayer, StreamingGeoImageLayerBuilder> {

    /**
     * Gets the streaming {@link GeoImage} source.
     */
    Observable<? extends Collection<? extends GeoImage>> getGeoImagesSource();

    /**
     * Sets the streaming {@link GeoImage} source.
     */
    StreamingGeoImageLayerBuilder setGeoImagesSource(Observable<? extends Collection<? extends GeoImage>> geoImagesSource);
}
