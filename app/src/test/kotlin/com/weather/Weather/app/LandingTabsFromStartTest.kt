package com.weather.Weather.app

import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import com.weather.standin.MediaData
import com.weather.standin.Place
import com.weather.standin.PlaceRow
import com.weather.standin.Places
import com.weather.standin.WeatherData
import com.weather.standin.WeatherPagesData
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * J05-J07, J13, J24 the landing page from the start: after onboarding, the tab bar reads its titles
 * and the Home tab's sub-tabs show the device's place's weather as the stand-in computes it for that
 * place: Today's current-conditions header its temperature now and the line of its feels-like
 * temperature, today's high and low, Hourly (tapped) the temperatures of
 * the coming hours, each health sub-tab its insight, J14 Sun & Moon the next tide and the stargazing
 * insight; after choosing metric units in the settings, the today page shows the temperature in °C.
 * J41: the today page's stories picked for the place. J15: a link that names a place with an alert
 * of its own opens the landing page there, whose Severe sub-tab (tapped) shows that place's storm
 * insight. A tall screen, so that the lower modules are drawn.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class], qualifiers = "w320dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LandingTabsFromStartTest {

    @Test
    fun todayAndHourlyShowThePlacesWeather() {
        // The stand-in computes each value for the hour asked; the app fetched it at the start or later.
        val start = ZonedDateTime.now(ZoneOffset.UTC)
        fun places(units: String) = listOf(Place(40.71, -74.01, units, "en-US", start), Place(40.71, -74.01, units, "en-US"))
        val shown = StandInApp.tapThrough(startThroughOnboarding(), listOf("Hourly")).also { it.print() }
        // The tab bar's titles as the translations give them (LocalizedText, the app's resource provider).
        assertTrue(shown.texts.toString(), listOf("Home", "Radar", "Video").all { it in shown.texts })

        assertTrue(shown.texts.toString(), places("e").any { place ->
            val now = WeatherData.currentObservations(place, JsonObject(emptyMap())).jsonObject["temperature"]!!.jsonPrimitive.int
            // The header's line under it: the feels-like temperature now, today's high and low (LandingExperience:feelsLikeHighLowBolded...).
            val feels = WeatherData.currentObservations(place, JsonObject(emptyMap())).jsonObject["temperatureFeelsLike"]!!.jsonPrimitive.int
            val low = WeatherData.dailyForecast(place, 1).jsonObject["temperatureMin"]!!.jsonArray[0].jsonPrimitive.int
            val feelsLine = Regex("Feels like $feels° • (High|H) -?\\d+° • (Low|L) $low°")
            val hours = WeatherData.hourlyForecast(place, 3).jsonObject["temperature"]!!.jsonArray.map { it.jsonPrimitive.int }
            "$now°" in shown.texts && shown.texts.any { feelsLine.matches(it) } && hours.any { "$it°" in shown.texts }
        })

        var tab = shown
        for ((name, type) in listOf("Allergy" to "pollenTrendInsight", "Cold & Flu" to "fluInsight", "Breathing" to "breathingInsight", "Skin" to "trendingUvIndexInsight")) {
            tab = StandInApp.tapThrough(tab, listOf(name)).also { println("$name: ${it.texts.joinToString(" | ")}") }
            assertTrue(tab.texts.toString(), places("e").any { place ->
                val insight = WeatherPagesData.insights(place, JsonObject(mapOf("insightType" to JsonPrimitive(type)))).jsonArray[0].jsonObject
                insight["insightTextLong"]!!.jsonArray[0].jsonPrimitive.content in tab.texts
            })
        }

        tab = StandInApp.tapThrough(tab, listOf("Sun & Moon")).also { println("Sun & Moon: ${it.texts.joinToString(" | ")}") }
        assertTrue(tab.texts.toString(), places("e").any { place ->
            val tides = WeatherPagesData.tides(place, JsonObject(emptyMap())).jsonObject["tidalForecast"]!!.jsonObject
            val tide = "${if (tides["tideType"]!!.jsonArray[0].jsonPrimitive.content == "H") "High" else "Low"} tide, ${tides["tideHeight"]!!.jsonArray[0].jsonPrimitive.content} ft"
            val stars = WeatherPagesData.insights(place, JsonObject(mapOf("insightType" to JsonPrimitive("stargazingInsight")))).jsonArray[0].jsonObject
            tide in tab.texts && stars["insightTextLong"]!!.jsonArray[0].jsonPrimitive.content.split(" ").all { it in tab.texts }
        })
        // J41: the today page's row (drawn beside on the tall screen) shows the stories picked for the place.
        val headlines = places("e").map { place ->
            val picks = MediaData.forYou(place, JsonObject(mapOf("count" to JsonPrimitive(3))))
            picks.jsonObject["items"]!!.jsonArray[0].jsonObject["cms_data"]!!.jsonObject["title"]!!.jsonPrimitive.content
        }
        assertTrue(tab.texts.toString(), headlines.any { it in tab.texts })

        FromStart.open(FromStart.link("Profile Settings Display Page"), listOf("Metric"), on = tab)
        val metric = FromStart.open(FromStart.link("Today SubTab Page"), listOf("Today"), on = tab).also { it.print() }
        assertTrue(metric.texts.toString(), places("m").any { metricPlace ->
            val celsius = WeatherData.currentObservations(metricPlace, JsonObject(emptyMap())).jsonObject["temperature"]!!.jsonPrimitive.int
            val metricHours = WeatherData.hourlyForecast(metricPlace, 3).jsonObject["temperature"]!!.jsonArray.map { it.jsonPrimitive.int }
            "$celsius°" in metric.texts || metricHours.any { "$it°" in metric.texts }
        })
        // J41: the row re-fetched after the units change shows its cards again.
        assertTrue(metric.texts.toString(), headlines.any { it in metric.texts })

        // J15: the Severe sub-tab is offered only where an alert other than a statement holds: the first such
        // place of the stand-in's table other than the device's, this hour and the next, opened by its geocode.
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        fun at(row: PlaceRow, time: ZonedDateTime) = Place(row.latitude, row.longitude, "m", "en-US", time)
        val row = Places.table.filter { it.city != "New York" }
            .first { r -> listOf(now, now.plusHours(1)).all { t -> WeatherPagesData.hazards(at(r, t)).any { it.phenomena != "SPS" } } }
        val severe = FromStart.open(FromStart.link("Landing Page | V3") + "&geocode=${row.latitude},${row.longitude}", listOf("Severe"), on = metric)
            .also { println("Severe (${row.city}): ${it.texts.joinToString(" | ")}") }
        // The storm insight's short text: the tab's convective warning card draws it (the today page only the long one).
        assertTrue(severe.texts.toString(), listOf(now, ZonedDateTime.now(ZoneOffset.UTC)).any { t ->
            val insight = WeatherPagesData.severeInsight(at(row, t), JsonObject(emptyMap())).jsonArray[0].jsonObject
            insight["insightText"]!!.jsonArray[0].jsonPrimitive.content in severe.texts
        })
    }
}
