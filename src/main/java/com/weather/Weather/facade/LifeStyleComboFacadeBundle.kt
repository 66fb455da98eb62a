package com.weather.Weather.facade

/**
 * The lifestyle indices that the older data layer posts on the data bus in one event: running,
 * tides and pollen, each null when its data is missing. Nothing in the tree posts it yet, so the
 * health activities card shows only the rows it reads from the weather data.
 */
class LifeStyleComboFacadeBundle(
    val hourlyRunWeatherFacade: HourlyRunWeatherFacade?,
    val dailyTideFacade: DailyTideFacade?,
    val pollenFacade: PollenFacade?
)
