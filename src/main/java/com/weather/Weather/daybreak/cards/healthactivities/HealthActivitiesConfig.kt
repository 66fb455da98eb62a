/*
 * Holds one health activities setup: the ad config, the index feature list and a cold and flu
 * availability flag.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.daybreak.model.ViewAdConfig

class HealthActivitiesConfig(val adConfig: ViewAdConfig, val indexList: List<Feature>, val isColdFluAvailable: Boolean)
