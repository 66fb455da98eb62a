package com.weather.pangea.renderer;

/**
 * Filtering and interpolation of the data values a renderer layer draws.
 */
public interface DataFiltering {
    void setDataInterpolation(InterpolationMode interpolation);

    void setDataFilter(DataFilter filter);

    void clearDataFilter();
}
