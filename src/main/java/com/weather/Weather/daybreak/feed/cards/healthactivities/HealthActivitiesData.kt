/*
 * Carries the nullable lifestyle and cold & flu facades; the cold & flu one is private yet still
 * counts in equality.
 */
package com.weather.Weather.daybreak.feed.cards.healthactivities

import com.weather.Weather.facade.FluFacade
import com.weather.Weather.facade.LifeStyleComboFacadeBundle

data class HealthActivitiesData(val lifeStyleFacade: LifeStyleComboFacadeBundle?, private val coldFluFacade: FluFacade?)
