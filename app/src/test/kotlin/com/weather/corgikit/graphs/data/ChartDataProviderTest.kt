package com.weather.corgikit.graphs.data

import org.junit.Assert.assertEquals
import org.junit.Test

/** J07 hourly graphs: a flat series gets its type's padding, and each point is drawn between the midpoints with its neighbours, flat beside a gap. */
class ChartDataProviderTest {

    @Test
    fun flatSeriesArePaddedAndPointsMeetTheirNeighbours() {
        val data = ChartData(
            temperature = TemperatureData(temperature = listOf(10, 20, null, 30)),
            humidity = HumidityData(humidity = listOf(50, 50, 50)),
        )
        val provider = ChartDataProvider(enableFlatLinePadding = true)

        assertEquals(40.0, provider.getLowerBound(ChartType.Humidity, data), 0.0)
        assertEquals(60.0, provider.getUpperBound(ChartType.Humidity, data), 0.0)
        assertEquals(10.0, provider.getLowerBound(ChartType.Temperature, data), 0.0)
        assertEquals(listOf(listOf(15.0, 20.0, 20.0)), provider.getValues(ChartType.Temperature, data, 1))
        assertEquals(listOf(listOf(10.0, 10.0, 15.0)), provider.getValues(ChartType.Temperature, data, 0))
        assertEquals(listOf(listOf(null)), provider.getValues(ChartType.Temperature, data, 2))
    }
}
