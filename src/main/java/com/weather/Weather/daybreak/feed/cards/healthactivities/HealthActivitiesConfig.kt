/*
 * Groups the card's ad config, index feature list and cold & flu availability flag.
 */
package com.weather.Weather.daybreak.feed.cards.healthactivities

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.daybreak.model.ViewAdConfig

class HealthActivitiesConfig(val adConfig: ViewAdConfig, val indexList: List<Feature>, val isColdFluAvailable: Boolean)
