package com.weather.corgikit.staticassets.serialization

import kotlinx.serialization.SerializationException

/**
 * Raised by [FeatureSerializer] when the polymorphic dispatch can't resolve a
 * feature's `featureType` discriminator to a known [com.weather.corgikit.staticassets.features.Feature]
 * subclass. Surfacing this as a [SerializationException] lets [FeatureControlSerializer]
 * substitute an [com.weather.corgikit.staticassets.features.ErrorFeature] tagged Not Implemented
 * for the offending entry while still parsing the rest of the payload.
 */
class UnknownFeatureTypeException(val featureType: String?) :
    SerializationException("Unknown featureType=$featureType")
