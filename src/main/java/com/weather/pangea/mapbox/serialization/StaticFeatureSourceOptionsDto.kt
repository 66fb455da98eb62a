package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

/**
 * Object that contains configuration information for a [StaticFeatureSourceDto]
 */
@Serializable
public class StaticFeatureSourceOptionsDto public constructor(internal val id: NullForUndefined<String> = NullForUndefined(null))
