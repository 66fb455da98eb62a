package com.weather.commons.facade

import com.weather.baselib.util.units.UnitType
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.weatherdata.Alert
import com.weather.dal2.weatherdata.AlertHeadlines
import com.weather.dal2.weatherdata.AlertSeverity
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** L02 tablet severe weather alert page: the alerts it lists come from the place's latest weather data (severity 1 = extreme, the list's red rows). */
class CurrentWeatherFacadeTest {

    private val place = SavedLocation("p1", displayName = "Atlanta, GA")

    @Test
    fun alertsOfThePlace() {
        val weather = WeatherForLocation(
            WeatherForLocationSuccessMetadata(place, UnitType.ENGLISH),
            alertHeadlines = AlertHeadlines(listOf(
                Alert("Flood Warning until 5 PM EDT", AlertSeverity.MODERATE),
                Alert("Tornado Warning until 6 PM EDT", AlertSeverity.EXTREME),
            )),
        )
        val facade = CurrentWeatherFacade(place, weather)

        assertTrue(facade.isEmpty) // no current conditions in this data
        val alerts = facade.weatherAlertsFacade!!
        assertEquals(1, alerts.lowestSeverityNumber)
        assertEquals(listOf(3, 1), alerts.alertsList.map { it.severity })
        assertEquals("Flood Warning", alerts.alertsList[0].description)
        assertEquals("Atlanta, GA", alerts.alertsList[0].areaName)
    }

    @Test
    fun noDataNoAlerts() {
        val facade = CurrentWeatherFacade(place, null)
        assertTrue(facade.isEmpty)
        assertNull(facade.weatherAlertsFacade)
    }
}
