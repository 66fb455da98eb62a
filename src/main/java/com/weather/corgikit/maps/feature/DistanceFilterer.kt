/*
 * Keeps only the point features that lie within a set distance of a center point. The filter walks
 * the list once, keeps the input order, and returns an empty list for empty input.
 */
package com.weather.corgikit.maps.feature

import com.weather.pangea.data.Feature
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.distanceBetweenPoints
import com.weather.pangea.layer.feature.FeatureFilterer

class DistanceFilterer(private val center: GeoPoint, private val distance: Distance) :
    FeatureFilterer {

    override fun filterFeatures(features: List<Feature>): List<Feature> {
        return features.filter {
            // The bound is inclusive, and every non-point feature, such as a line or polygon, is
            // dropped whatever its position.
            when (it) {
                is PointFeature -> distanceBetweenPoints(center, it.geometry) <= distance
                else -> false
            }
        }
    }
}
