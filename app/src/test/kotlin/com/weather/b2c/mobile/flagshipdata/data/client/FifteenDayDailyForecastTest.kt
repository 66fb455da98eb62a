package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDailyForecastViewData
import com.weather.corgikit.graphs.data.toDailyForecastInstanceData
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** J08 daily: days take their day and night parts by the D/N labels (tonight only, once the day is over); a missing required column fails validation, a bad daypart leaves days without parts; a day without a moonset keeps its slot in the graph's daily lists. */
class FifteenDayDailyForecastTest {

    private val evening = """{"dayOrNight":[null,"N","D","N"],"daypartName":[null,"Tonight","Tomorrow","Tomorrow night"],
        "temperature":[null,12,21,10]}"""

    private fun transport(daypart: String?, narrative: List<String?>? = listOf("Clear", "Sunny")) = FifteenDayDailyForecastViewData(
        dayOfWeek = listOf("Wednesday", "Thursday"), expirationTimeUtc = listOf(1L, 1L), moonPhase = listOf("Full", "Full"),
        moonPhaseCode = listOf("F", "F"), moonPhaseDay = listOf(15, 16), narrative = narrative, qpf = listOf(0.0, 0.0),
        qpfSnow = listOf(0.0), temperatureMin = listOf(8, 10), validTimeLocal = listOf("2026-12-16", "2026-12-17"),
        validTimeUtc = listOf(1L, 2L), temperatureMax = listOf(null, 21), daypart = daypart?.let { listOf(Json.parseToJsonElement(it)) },
    )

    @Test
    fun daysTakeTheirPartsByLabel() {
        val days = (FifteenDayDailyForecast.from(transport(evening)) as DataState.Available).value.days

        assertEquals(listOf(null, "Tomorrow"), days.map { it.day?.daypartName })
        assertEquals(listOf("Tonight", "Tomorrow night"), days.map { it.night?.daypartName })
        assertEquals(listOf(12, 10), days.map { it.night?.temperature })
        assertEquals(listOf(0.0, null), days.map { it.qpfSnow })
    }

    @Test
    fun missingColumnFailsAndBadDaypartLeavesDaysWithoutParts() {
        assertEquals(DataState.ValidationFailed("narrative", "required field is null"), FifteenDayDailyForecast.from(transport(evening, narrative = null)))

        val days = (FifteenDayDailyForecast.from(transport("""{"dayOrNight":"D"}""")) as DataState.Available).value.days
        assertEquals(listOf("Wednesday", "Thursday"), days.map { it.dayOfWeek })
        assertEquals(listOf(null, null), days.map { it.day ?: it.night })
    }

    @Test
    fun aDayWithoutMoonsetKeepsItsSlot() {
        val transport = transport(evening).copy(moonsetTimeLocal = listOf(null, "2026-12-17T11:05:00-0500"))
        val daily = (FifteenDayDailyForecast.from(transport) as DataState.Available).value.toDailyForecastInstanceData()

        assertEquals(listOf(null, 17), daily?.moonsetTimeLocal?.map { it?.date?.dayOfMonth })
    }
}
