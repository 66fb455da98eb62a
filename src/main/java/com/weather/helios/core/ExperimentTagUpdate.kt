/*
 * Stores the active experiments in the Helios config as a comma-separated list of feature:variant
 * pairs, leaving the config untouched when the list is empty.
 */
package com.weather.helios.core

import com.weather.experiments.MainExperiments
import com.weather.helios.config.HeliosConfig
import com.weather.helios.logging.LoggingMetaTags

internal suspend fun HeliosCoreService.updateExperimentTags(activeExperiments: List<MainExperiments.ExperimentResult>) {
  if (activeExperiments.isNotEmpty()) {
    // Duplicate pairs are dropped, so A/x, A/x, B/y yields "A:x,B:y".
    val experimentTag =
      activeExperiments
        .map { listOf(it.featureName, it.newVariant) }
        .distinct()
        .joinToString(",", transform = { it.joinToString(":") })
    logger.d("HeliosCoreService", LoggingMetaTags.ads) { "Active experiments: $experimentTag  $activeExperiments" }
    updateHeliosConfig {
      copy(experimentsKV = experimentTag)
    }
  }
}
