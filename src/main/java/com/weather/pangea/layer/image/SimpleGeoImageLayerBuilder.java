package com.weather.pangea.layer.image;

/**
 * Builder for {@link SimpleGeoImageLayer}s.
 */
public interface SimpleGeoImageLayerBuilder extends GeoImageLayerBuilder<SimpleGeoImageLayer, SimpleGeoImageLayerBuilder> {


}
