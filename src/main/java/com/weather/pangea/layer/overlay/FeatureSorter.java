package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import java.util.List;

/**
 * A function that is capable of sorting Features in some custom order for rendering.
 */
public interface FeatureSorter {
    /**
     * Sorts the Features in the provided list in some custom way for this overlay type
     *
     * @param features a list of features to be sorted
     * @return a list of features that is in the desired order
     */
    List<Feature> sort(List<Feature> features);
}
