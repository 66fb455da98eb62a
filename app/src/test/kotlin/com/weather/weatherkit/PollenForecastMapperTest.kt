package com.weather.weatherkit

import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.rendernodes.breathing.Scale
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.AirQualityViewModel
import com.weather.corgikit.sdui.viewdata.AirQualityHourlyForecastChartInstance
import com.weather.corgikit.sdui.viewdata.AirQualityHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.Globalairquality
import com.weather.corgikit.sdui.viewdata.Messages
import com.weather.corgikit.sdui.viewdata.Pollutant
import com.weather.corgikit.sdui.viewdata.ViewDataModel
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.weatherkit.data.PollenForecastHourlyDto
import com.weather.weatherkit.internal.createJson
import java.lang.reflect.Proxy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J13 health: hourly pollen keeps the hours that have every index and reports an empty answer; a cognitive-health day without its time is dropped; the air quality card shows the primary pollutant, or placeholders without data. */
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

    @Test
    fun cognitiveHealthDaysWithoutAValidTimeAreDropped() {
        val product = Product.FiveDayCognitiveHealthForecast("migraine")
        val root = createJson().parseToJsonElement(
            """{"${product.cacheKeyName}": {"migraine": {"validTimeUtc": [100, null], "expirationTimeUtc": [200, 300], "riskLevel": [1, 2]}}}"""
        ).jsonObject

        val forecast = SunDataMapper.map(createJson(), root, setOf(product)).fiveDayCognitiveHealthForecast
        val days = (forecast as WeatherResult.Success).value.conditions.getValue("migraine").days
        assertEquals(listOf(100L to 1), days.map { it.validTimeUtc to it.riskLevel })
    }

    @Test
    fun airQualityCardShowsThePrimaryPollutantOrPlaceholders() {
        val provider = ViewDataProvider(Logger())
        val strings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResourceProvider::class.java)) { _, m, args ->
            check(m.name == "string") { m.name }
            "${args[0]}${(args[1] as Map<*, *>?)?.values.orEmpty()}"
        } as ResourceProvider
        val fineDust = Pollutant(persistentListOf(12.5f), "ug/m3", "Unhealthy for sensitive groups", "PM2.5", listOf(101), listOf("Moderate"), listOf(3))
        val air = Globalairquality(
            airQualityCategory = listOf("Moderate"), source = "EPA", airQualityCategoryIndex = listOf(3), pollutants = mapOf("PM2.5" to fineDust),
            airQualityCategoryIndexColor = listOf("FFFF00"), primaryPollutant = listOf("PM2.5"), messages = Messages(null, null), airQualityIndex = listOf(101),
        )
        provider.onNewViewData(ViewDataModel(AirQualityHourlyForecast = listOf(AirQualityHourlyForecastViewData("aq", AirQualityHourlyForecastChartInstance(air, Scale.EPA)))))
        provider.onViewDataKeysForModule(NodeInfo(id = "aq-card", _viewData = persistentMapOf("AirQualityHourlyForecast" to persistentMapOf("now" to "aq"))))

        val card = AirQualityViewModel(provider, strings, Logger(), GenericIdData("aq-card")).uiState
        val empty = AirQualityViewModel(provider, strings, Logger(), GenericIdData("other")).uiState

        assertEquals(listOf("EPA", "EPA", "WellBeing:microDust[]", "Unhealthy for sensitive groups"), listOf(card.source, card.scale, card.polutantName, card.phraseText))
        assertEquals("WellBeing:pollutantCategoryAmount[Moderate, UnitOfMeasure:valueUnit[12.5, ug/m3]]", card.categoryAndAmount)
        assertEquals(101f, card.amount)
        assertEquals(500, card.totalNumber)
        assertEquals(listOf("--", "--", "--", "--", 0f, 100), listOf(empty.source, empty.scale, empty.polutantName, empty.phraseText, empty.amount, empty.totalNumber))
    }
}
