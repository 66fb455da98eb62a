/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the stories that the video tab and
 * player, the stories carousel and vertical videos, the news lists and the article page show, and
 * what serves them: the playlists (VideoContent view data), the news lists (PersonalizedAssets),
 * the articles (Article view data) and their pages on the article host (Host.article, GET news/...),
 * and the media files the player loads (GET media/...). Each story is a day of the place's weather
 * (WeatherData.kt): two places or two days give other titles, lists, articles and sounds.
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

object MediaData {
    /** The video lists (pill id -> label); the landing's video tab asks for one by videoListId. */
    private val lists = listOf("pill1" to "Top Stories", "pill2" to "Forecast", "pill4" to "Near You")

    /** One day of weather at a place, told as a story. */
    private class Story(val place: Place, val date: LocalDate) {
        private val afternoon = WeatherData.at(place, date.atTime(15, 0))
        private val morning = WeatherData.at(place, date.atTime(8, 0))
        private val night = WeatherData.at(place, date.atTime(22, 0))
        val phrase: String = afternoon.icon.second
        val day: String = date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.forLanguageTag(place.locale))
        val slug: String = "${date}/${place.geocode}"
        val id: String = "$date,${place.geocode}"
        val headline: String = "$phrase on $day at ${place.geocode}: ${place.temp(afternoon.tempC)}° in the afternoon"
        val paragraphs: List<String> = listOf(
            "$day starts at ${place.temp(morning.tempC)}° in the morning and reaches ${place.temp(afternoon.tempC)}° " +
                "in the afternoon, with ${afternoon.cloud}% cloud cover and a ${afternoon.precipChance}% chance of rain.",
            "Winds blow from the ${afternoon.cardinal} at ${place.speed(afternoon.windKmh)} " +
                (if (place.unitCode == "m") "km/h" else "mph") + "; humidity stands at ${afternoon.humidity}%.",
            "By night it is ${night.icon.second.lowercase()} at ${place.temp(night.tempC)}°.",
        )
        val iso: String = WeatherData.localIso(place, date.atTime(6, 0))
        /** A pitch for the day's sound: warmer days sound higher. */
        val hz: Double = 220.0 + afternoon.tempC * 8
    }

    private fun stories(place: Place): List<Story> =
        (0 until 5).map { Story(place, place.local.toLocalDate().plusDays(it.toLong())) }

    /** A story from its id or URL ("news/<date>/<lat>,<lng>" or "<date>,<lat>,<lng>"), or null. */
    private fun story(ref: String?, units: Place): Story? {
        val parts = ref?.substringAfter("news/")?.split('/', ',').orEmpty()
        if (parts.size < 3) return null
        val date = runCatching { LocalDate.parse(parts[0]) }.getOrNull() ?: return null
        val lat = parts[1].toDoubleOrNull() ?: return null
        val lng = parts[2].toDoubleOrNull() ?: return null
        return Story(Place(lat, lng, units.units, units.locale), date)
    }

    private val tags = buildJsonObject {
        putJsonArray("geo") {}
        putJsonArray("storm") {}
        putJsonArray("keyword") {}
        putJsonArray("entitlements") {}
        put("iab", JsonNull)
    }

    private val interests = buildJsonObject {
        put("categoryName", "weather")
        put("backgroundColorName", "elephant20")
        put("backgroundColorCode", "#E4E8EE")
    }

    private fun video(story: Story, list: String, base: String) = buildJsonObject {
        put("id", "${story.id},$list")
        put("title", story.headline)
        put("thumbnailUrl", "${base}media/${story.slug}.jpg")
        put("videoUrl", "${base}media/${story.slug}.wav")
        put("adsmetrics", JsonNull)
        put("fallbackVideoUrl", "${base}media/${story.slug}.wav")
        put("videoLength", "00:00:02")
        put("pcollid", list)
        put("lastmodifieddate", story.iso)
        put("url", "${base}news/${story.slug}")
        put("captionTrackURL", "")
        put("teaserTitle", story.phrase)
        put("providerName", "Stand-in")
        put("providerId", "standin")
        put("createddate", story.iso)
        put("aspectRatio", "16:9")
        put("publisheddate", story.iso)
        put("isPremiumContent", false)
        put("isTeaser", false)
        put("userIsEntitled", true)
        put("tag", tags)
        put("interests", interests)
    }

    /** VideoContent: the video lists for the place, each starting a day later than the one before. */
    fun videoContent(place: Place, params: JsonObject): JsonElement {
        val base = StandIn.start()
        val all = stories(place)
        return buildJsonObject {
            put("videoList", JsonArray(lists.mapIndexed { n, (id, _) ->
                buildJsonObject {
                    put("listId", id)
                    put("videos", JsonArray((all.drop(n) + all.take(n)).map { video(it, id, base) }))
                }
            }))
            put("listForButtons", JsonArray(lists.map { (id, label) -> buildJsonObject { put("id", id); put("label", label) } }))
            put("defaultSelectedList", lists.first().first)
            put("initialDisplayList", params.str("videoListId") ?: lists.first().first)
        }
    }

    /** PersonalizedAssets: the news list, an article and a video for each day. */
    fun personalizedAssets(place: Place, params: JsonObject): JsonElement {
        val base = StandIn.start()
        return JsonArray(stories(place).flatMap { s ->
            listOf("article" to "news/${s.slug}", "video" to "media/${s.slug}.wav").map { (type, path) ->
                buildJsonObject {
                    put("id", if (type == "video") "${s.id},${lists.first().first}" else s.id)
                    put("type", type)
                    put("headline", if (type == "video") "Video: ${s.headline}" else s.headline)
                    put("url", base + path)
                    put("caption", s.paragraphs.first())
                    put("teaserTitle", s.phrase)
                    put("src", "${base}media/${s.slug}.jpg")
                    putJsonArray("srcSet") {}
                    put("lqip", JsonNull)
                    putJsonObject("provider") { put("name", "Stand-in") }
                    put("publishdate", s.iso)
                    put("icon", JsonNull)
                    putJsonObject("category") { put("title", s.day); put("link", JsonNull) }
                    put("tags", tags)
                    put("webVideoData", JsonNull)
                }
            }
        })
    }

    /**
     * ForYou: the recommendation engine's picks, the place's stories of the request's contentType
     * ("article" or "video"), at most "count", the days most like today's weather first.
     */
    fun forYou(place: Place, params: JsonObject): JsonElement {
        val base = StandIn.start()
        val type = params.str("contentType") ?: "article"
        val today = WeatherData.at(place, place.local.toLocalDate().atTime(15, 0))
        val picks = stories(place).map { s -> s to 1.0 / (1 + abs(WeatherData.at(place, s.date.atTime(15, 0)).tempC - today.tempC)) }
            .sortedByDescending { it.second }.take(params.str("count")?.toIntOrNull() ?: 5)
        return buildJsonObject {
            put("user_id", params.str("userId"))
            put("total_results", picks.size)
            put("returned_results", picks.size)
            put("api_version", "standin")
            put("items", JsonArray(picks.map { (s, score) ->
                val id = if (type == "video") "${s.id},${lists.first().first}" else s.id
                buildJsonObject {
                    put("content_id", id)
                    put("content_type", type)
                    put("similarity_score", score)
                    putJsonObject("cms_data") {
                        put("id", id)
                        put("type", type)
                        put("title", s.headline)
                        put("teaserTitle", s.headline)
                        put("url", base + if (type == "video") "media/${s.slug}.wav" else "news/${s.slug}")
                        put("description", s.paragraphs.first())
                        putJsonObject("variants") { put("0", "${base}media/${s.slug}.jpg") }
                        put("publishdate", s.iso)
                    }
                }
            }))
        }
    }

    /**
     * Article: the story that the request's articleId or articleUrl names. An id that names no
     * story gives an article without variants, which the article page shows as its error state.
     */
    fun article(place: Place, params: JsonObject): JsonElement {
        val s = story(params.str("articleId") ?: params.str("articleUrl"), place)
        return buildJsonObject {
            put("title", s?.headline ?: "")
            put("articleUrl", s?.let { "news/${it.slug}" } ?: "")
            put("teaserTitle", s?.phrase)
            putJsonArray("author") { add(kotlinx.serialization.json.JsonPrimitive("Stand-in newsroom")) }
            put("pcollid", "news")
            put("providername", "Stand-in")
            put("createDate", s?.iso)
            put("publishDate", s?.iso)
            put("stickyAd", JsonNull)
            put("interests", interests)
            put("variants", s?.let { buildJsonObject { put("0", "${StandIn.start()}media/${it.slug}.jpg") } } ?: JsonNull)
            put("tags", tags)
            putJsonArray("nodes") {}
        }
    }

    /** GET news/<date>/<lat>,<lng> on the article host: the article's page (headline and body). */
    fun articlePage(call: Call): Reply {
        val s = story(call.path, Place.of(call.query)) ?: return Reply.notFound(call.path)
        val html = buildString {
            append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(s.headline).append("</title></head><body>")
            append("<h1>").append(s.headline).append("</h1>")
            s.paragraphs.forEach { append("<p>").append(it).append("</p>") }
            append("</body></html>")
        }
        return Reply(200, html.toByteArray(), "text/html; charset=utf-8")
    }

    /** GET media/<date>/<lat>,<lng>.wav: two seconds of the day's tone (16-bit mono PCM WAV). */
    fun media(call: Call): Reply {
        if (!call.path.endsWith(".wav")) return Reply.notFound(call.path)
        val s = story(call.path.removePrefix("media/").removeSuffix(".wav").let { "news/$it" }, Place.of(call.query))
            ?: return Reply.notFound(call.path)
        val rate = 8000
        val samples = rate * 2
        val wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        wav.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        wav.put("data".toByteArray()).putInt(samples * 2)
        repeat(samples) { wav.putShort((sin(2 * PI * s.hz * it / rate) * 6000).toInt().toShort()) }
        return Reply(200, wav.array(), "audio/wav")
    }
}
