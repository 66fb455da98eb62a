/*
 * Groups the optional lifestyle and cold & flu facades that the health activities card displays.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import com.weather.Weather.facade.FluFacade
import com.weather.Weather.facade.LifeStyleComboFacadeBundle

data class HealthActivitiesData(
    val lifeStyleFacade: LifeStyleComboFacadeBundle?,
    val coldFluFacade: FluFacade?
)
