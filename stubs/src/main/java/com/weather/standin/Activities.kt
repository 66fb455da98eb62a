/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the activity hub's view data. Each
 * outdoor activity (running, cycling, hiking, tennis, golf, gardening, camping) is graded for the
 * place from the weather of its daylight hours today (WeatherData.kt): temperature against the
 * activity's comfortable range, wind, rain chance and UV; the best hours make its window. Kinds:
 * "ActivityInsights" (Insights: one activity's insight, params "activity"), "ActivityHubSubtabs"
 * (DynamicSubtabs: one sub-tab per activity, each the page "ActivityHub <X> Subtab Page").
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object Activities {
    /** id, insight type, comfortable range in °C, the wind (km/h) that spoils it, its colour. */
    class Activity(val id: String, val insightType: String, val low: Double, val high: Double, val maxWind: Double, val color: String)

    val all = listOf(
        Activity("running", "runningActivityInsight", 5.0, 20.0, 35.0, "jellyFish60"),
        Activity("cycling", "cyclingActivityInsight", 10.0, 26.0, 25.0, "jungle"),
        Activity("hiking", "hikingActivityInsight", 8.0, 24.0, 40.0, "plains"),
        Activity("tennis", "tennisActivityInsight", 12.0, 28.0, 20.0, "ocean"),
        Activity("golf", "golfingActivityInsight", 12.0, 29.0, 30.0, "jungle"),
        Activity("gardening", "gardeningActivityInsight", 10.0, 27.0, 45.0, "plains"),
        Activity("camping", "campingActivityInsight", 12.0, 26.0, 30.0, "volcano"),
    )

    class Grade(val index: Int, val bestHour: Int, val tempC: Double, val windKmh: Double, val rain: Int, val uv: Int, val severe: Boolean)

    /** The activity's grade on a day (today by default) at the place: 3 good, 2 fair, 1 poor, with its best daylight hour. */
    fun grade(place: Place, activity: Activity, today: java.time.LocalDate = place.local.toLocalDate()): Grade {
        val (rise, set) = WeatherData.daylight(place, today)
        val hours = (rise.toInt() + 1..set.toInt().coerceAtLeast(rise.toInt() + 1)).map { it.coerceIn(0, 23) }.distinct()
        val scored = hours.map { h ->
            val wx = WeatherData.at(place, today.atTime(h, 0))
            val tempPenalty = when {
                wx.tempC < activity.low -> (activity.low - wx.tempC) / 4
                wx.tempC > activity.high -> (wx.tempC - activity.high) / 3
                else -> 0.0
            }
            val score = tempPenalty + wx.precipChance / 30.0 + (wx.windKmh / activity.maxWind).let { if (it > 1) (it - 1) * 3 else 0.0 } +
                (if (wx.uv >= 8) 1.0 else 0.0)
            Triple(h, wx, score)
        }
        val (hour, wx, score) = scored.minBy { it.third }
        val index = when {
            score < 1.0 -> 3
            score < 2.5 -> 2
            else -> 1
        }
        return Grade(index, hour, wx.tempC, wx.windKmh, wx.precipChance, wx.uv, scored.any { it.second.precipChance >= 80 && it.second.cloud > 85 })
    }

    private fun label(index: Int) = when (index) { 3 -> "good"; 2 -> "fair"; else -> "poor" }

    /** The insight of one activity (insightType of the activity), and the outside insight that the hub's heading reads. */
    fun insights(place: Place, params: JsonObject): JsonElement {
        val wanted = params.str("activity")
        return JsonArray(all.filter { wanted == null || it.id == wanted }.flatMap { activity ->
            val g = grade(place, activity)
            val unit = if (place.unitCode == "m") "km/h" else "mph"
            val text = "${activity.id.replaceFirstChar { it.uppercase() }}: ${label(g.index)} today, best around ${"%02d:00".format(g.bestHour)} " +
                "(${place.temp(g.tempC)}°, wind ${place.speed(g.windKmh)} $unit, rain ${g.rain}%, UV ${g.uv})."
            listOf(insight(activity.insightType, text, g), insight("outsideActivityInsight", text, g))
                .let { if (wanted == null) it.take(1) else it }
        })
    }

    private fun insight(type: String, text: String, g: Grade) = buildJsonObject {
        put("insightType", type)
        putJsonArray("insightText") { add(JsonPrimitive(text)) }
        putJsonArray("insightTextLong") { add(JsonPrimitive(text)); add(JsonPrimitive(text)) }
        putJsonArray("insightHeadline") { add(JsonPrimitive(text.substringBefore(','))) }
        put("insightPriority", 4 - g.index)
        putJsonObject("supplement") {
            put("dailyIndex", g.index)
            put("dailySevereAlert", g.severe)
            put("weeklySevereAlert", g.severe)
            put("dayReference", 1)
            putJsonArray("activityBoxKey") { listOf("temperature", "wind", "precip", "uv").forEach { add(JsonPrimitive(it)) } }
            putJsonArray("activityBoxValue") { listOf("${g.tempC.toInt()}", "${g.windKmh.toInt()}", "${g.rain}", "${g.uv}").forEach { add(JsonPrimitive(it)) } }
            putJsonArray("hourlyCategoryHour") { add(JsonPrimitive(g.bestHour)) }
            putJsonArray("hourlyCategoryIndex") { add(JsonPrimitive(g.index)) }
        }
    }

    /**
     * "GolfDaypartIndex": five days of day and night parts; each day part graded 0-10 for golf from
     * the day's weather at the place (its grade's score, scaled), each night part 0.
     */
    fun golfIndex(place: Place, params: JsonObject): JsonElement {
        val golf = all.first { it.id == "golf" }
        val days = (0 until 5).map { place.local.toLocalDate().plusDays(it.toLong()) }
        val scores = days.map { day -> grade(place, golf, day).let { g -> (g.index * 3 + (10 - g.windKmh / 10 - g.rain / 25.0).coerceIn(0.0, 10.0) / 10).toInt().coerceIn(0, 10) } }
        fun list(values: List<Any>) = JsonArray(values.map { if (it is Number) JsonPrimitive(it) else JsonPrimitive(it.toString()) })
        return buildJsonObject {
            putJsonObject("golfIndex12hour") {
                put("fcstValidLocal", list(days.flatMap { listOf(WeatherData.localIso(place, it.atTime(7, 0)), WeatherData.localIso(place, it.atTime(19, 0))) }))
                put("dayInd", list(days.flatMap { listOf("D", "N") }))
                put("num", list(days.indices.flatMap { listOf(it * 2 + 1, it * 2 + 2) }))
                put("golfIndex", list(scores.flatMap { listOf(it, 0) }))
                put("golfCategory", list(scores.flatMap { listOf(if (it >= 8) "Very Good" else if (it >= 5) "Good" else if (it >= 3) "Fair" else "Poor", "") }))
            }
        }
    }

    /** One sub-tab per activity, each loading its own page. */
    fun subtabs(place: Place, params: JsonObject): JsonElement = buildJsonObject {
        val selected = all.indexOfFirst { it.id == params.str("selectedSubTabId") }.coerceAtLeast(0)
        put("initiallySelectedSubtab", selected)
        put("subtabs", buildJsonArray {
            all.forEach { activity ->
                add(buildJsonObject {
                    put("id", activity.id)
                    put("title", "ActivityHub:${activity.id}")
                    put("pageKey", "ActivityHub ${activity.id.replaceFirstChar { it.uppercase() }} Subtab Page")
                    put("content", buildJsonObject {
                        put("_type", "Module:Async Page")
                        put("_id", "activity-${activity.id}")
                        put("_name", "ActivityHub ${activity.id}")
                        put("pageKey", "ActivityHub ${activity.id.replaceFirstChar { it.uppercase() }} Subtab Page")
                    })
                })
            }
        })
    }
}
