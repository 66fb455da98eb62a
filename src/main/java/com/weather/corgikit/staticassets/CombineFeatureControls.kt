/*
 * Joins the features of the server, default and optional disabled controls into one list, with
 * server entries first.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.FeatureControl

internal suspend fun combineFeatureControls(
  serverFeatureControl: FeatureControl,
  defaultFeatureControl: FeatureControl,
  disabledFeatureControl: FeatureControl?,
): List<Feature<out Feature.ConfigData>> {
  return serverFeatureControl.features +
    defaultFeatureControl.features +
    disabledFeatureControl?.features.orEmpty()
}
