package com.weather.pangea.source.feature

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Feature

/**
 * Encapsulates the data kept to perform feature placeholders.
 *
 * @property featureId   The identifier and time of the feature placeholder.
 * @property feature     The feature placeholder.
 */
internal class PlaceholderFeature(
  internal val featureId: Pair<String, DataTime>,
  internal val feature: Feature,
)
