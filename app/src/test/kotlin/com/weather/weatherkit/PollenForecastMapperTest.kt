package com.weather.weatherkit

import com.weather.weatherkit.data.PollenForecastHourlyDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J13 health: hourly pollen keeps the hours that have every index and reports an empty answer. */
class PollenForecastMapperTest {

    @Test
    fun hoursMissingAnIndexAreDroppedAndAnEmptyAnswerIsAnError() {
        val dto = PollenForecastHourlyDto(
            validTimeUtc = listOf(1L, 2L),
            validTimeLocal = listOf("01:00", "02:00"),
            totalPollenIndex = listOf(3, 4),
            grassPollenIndex = listOf(1, 1),
            treePollenIndex = listOf(2, null),
            weedPollenIndex = listOf(0, 0),
        )

        val hours = (PollenForecastMapper.hourly(dto) as WeatherResult.Success).value.hours
        assertEquals(listOf(1L), hours.map { it.validTimeUtc })
        assertEquals(3, hours.single().total.index)

        assertTrue(PollenForecastMapper.hourly(PollenForecastHourlyDto()) is WeatherResult.Error)
    }
}
