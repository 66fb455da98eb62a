package com.weather.Weather.daybreak.cards.current

import com.weather.baselib.util.units.UnitType
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.Alert
import com.weather.dal2.weatherdata.AlertHeadlines
import com.weather.dal2.weatherdata.AlertSeverity
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.DayOrNight
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.dal2.weatherdata.base.WeatherData
import com.weather.dal2.weatherdata.severe.SevereRulesProvider
import com.weather.util.date.ValidDateISO8601
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * L03 home feed: the current conditions card's interactor turns the weather posted on the bus into
 * card data whose severe rule shows the severe gradient for an extreme alert only (a minor one or none gives none).
 */
class CurrentConditionsCardInteractorTest {

    private val bus = TwcBus("t")
    private val interactor = CurrentConditionsCardInteractor(bus, SevereRulesProvider()).apply { setup() }
    private val conditions = CurrentConditions(
        ValidDateISO8601.create("2026-12-17T12:00:00-05:00")!!, 40, 35, 28, 30, null, DayOrNight.DAY, "Partly Cloudy",
        65, 10.0, 12, 270, "W", 3, "Moderate", 30.12, 0.0, null, null,
    )

    private fun gradientFor(vararg alerts: Alert): Boolean {
        bus.post(WeatherForLocation(WeatherForLocationSuccessMetadata(SavedLocation("p1"), UnitType.ENGLISH),
            conditions, alertHeadlines = AlertHeadlines(alerts.toList())))
        val data = interactor.currentConditions.blockingFirst()
        assertTrue(data.toString(), data is WeatherData.Success)
        return (data as WeatherData.Success).data.severeRule.showGradient
    }

    @Test
    fun onlyASevereAlertShowsTheGradient() {
        assertEquals(true, gradientFor(Alert("minor", AlertSeverity.MINOR), Alert("x", AlertSeverity.EXTREME)))
        assertEquals(false, gradientFor(Alert("minor", AlertSeverity.MINOR)))
        assertEquals(false, gradientFor())
    }
}
