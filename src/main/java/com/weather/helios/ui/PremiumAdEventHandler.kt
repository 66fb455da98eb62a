/*
 * Turns premium ad events, whose values arrive as JSON strings, into PremiumAdBgMediaConfig
 * objects or flags on the PremiumAdViewModel. The image and video handlers each parse their JSON,
 * check it, build one media config and pass it to updateBackgroundMediaConfig. Interaction events
 * are flattened into a string map for logInteractionEvent. The handler keeps no state of its own,
 * so every result goes through the view model, and malformed JSON reaches the caller as an
 * exception.
 */
package com.weather.helios.ui

import com.weather.helios.PremiumAdEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.DayNightTextMode
import com.weather.util.logging.Logger
import com.weather.util.logging.d
import com.weather.util.logging.e
import com.weather.util.logging.i
import com.weather.util.logging.w
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max

class PremiumAdEventHandler(
    private val viewModel: PremiumAdViewModel,
    private val logger: Logger,
) : PremiumAdEvent {
    companion object {
        private const val TAG = "PAEH"
    }

    /**
     * Returns null unless baseURL is present with at least one of imgID, imgIDDay or imgIDNight.
     * Otherwise it returns a pair of day and night URLs, each being baseURL with an id appended.
     * For example, base B with imgID a and imgIDNight n gives (Ba, Bn), while base B with only
     * imgIDDay d gives (Bd, Bd). Either half can still be null if every matching id is blank.
     */
    @Throws(JSONException::class)
    private fun createImagePath(imageObject: JSONObject): Pair<String?, String?>? {
        if (!(imageObject.has("baseURL") && (imageObject.has("imgID") || imageObject.has("imgIDDay") || imageObject.has("imgIDNight")))) {
            return null
        }
        val baseURL = imageObject.getString("baseURL")
        val imgID: String? = imageObject.optString("imgID")
        val imgIDDay: String? = imageObject.optString("imgIDDay")
        val imgIDNight: String? = imageObject.optString("imgIDNight")

        // the night image falls back to the day image when it is missing
        var dayImageUrl = if (!baseURL.isNullOrBlank() && !imgID.isNullOrBlank()) {
            "$baseURL$imgID" // build our imgUrl
        } else {
            null
        }
        // imgIDDay takes priority over imgID when both are present and non-blank.
        if (!baseURL.isNullOrBlank() && !imgIDDay.isNullOrBlank()) {
            dayImageUrl = "$baseURL$imgIDDay"
        }

        var nightImageUrl: String? = null
        if (!baseURL.isNullOrBlank() && !imgIDNight.isNullOrBlank()) {
            nightImageUrl = "$baseURL$imgIDNight"
        }
        if (nightImageUrl == null) {
            // assign day to night
            logger.d(TAG, LoggingMetaTags.ads, "no night image, assign day to night")
            nightImageUrl = dayImageUrl
        }
        return Pair(dayImageUrl, nightImageUrl)
    }

    @Throws(JSONException::class)
    override fun handleAdBackgroundPicture(
        eventKey: String,
        eventValue: String,
    ) {
        logger.d(TAG, LoggingMetaTags.ads, "Handle handleAdBackgroundPicture")
        // Malformed JSON throws JSONException here, before anything reaches the view model.
        val imageObject = JSONObject(eventValue)
        val createdUrl = this.createImagePath(imageObject)
        if (createdUrl != null) {
            val dayUrl = createdUrl.first
            val nightUrl = createdUrl.second
            // create new PremiumAdBgMediaConfig to send to UI
            val widthDP = imageObject.optInt("widthDP", 0)
            val heightDP = imageObject.optInt("heightDP", 0)
            // Only a zero or missing size is rejected, and in that case the view model is not
            // updated. Negative values pass this check.
            if (heightDP == 0 || widthDP == 0) {
                logger.w(
                    TAG,
                    LoggingMetaTags.ads,
                    "validation fail: heightDP=$heightDP, widthDP=$widthDP",
                )
                return
            }
            // The text mode is read from the same JSON object as the image fields.
            val dayNightTextMode = DayNightTextMode().apply { this.fromJson(imageObject) }
            val adBgImageConfig =
                PremiumAdBgMediaConfig(
                    mediaUrlForDay = dayUrl,
                    mediaUrlForNight = nightUrl,
                    widthDP = widthDP,
                    heightDP = heightDP,
                    dayNightTextMode = dayNightTextMode,
                )
            logger.d(TAG, LoggingMetaTags.ads, "[premiumAdMediaConfig] created: $adBgImageConfig for viewModel $viewModel")
            // send to ui
            viewModel.updateBackgroundMediaConfig(adBgImageConfig)
            // The panoramic flag is only set for the adPANO key, after the config has been sent.
            // It is never cleared here.
            if (eventKey == "adPANO") {
                this.viewModel.setPanoramicAd(true)
            }
        }
    }

    @Throws(JSONException::class)
    override fun handleAdVideo(
        eventKey: String,
        eventValue: String,
    ) {
        logger.d(TAG, LoggingMetaTags.ads, "Parsing premium ad event $eventValue")
        val videoObject = JSONObject(eventValue)
        val vidUrl = videoObject.optString("vidURL")
        if (vidUrl.isBlank()) {
            logger.w(TAG, LoggingMetaTags.ads, "Validation fail: vidUrl is blank")
            return
        }
        // Negative loop counts are clamped, so -3 becomes 0.
        val loop = max(0, videoObject.optInt("loop", 0))
        // A width that is missing, zero or negative falls back to vidLogicalWidth. For example,
        // widthDP 0 with vidLogicalWidth 320 gives 320. Height follows the same rule below.
        val widthDP:Int = videoObject.optInt("widthDP", 0).let {
            if(it > 0 ) it else {
                videoObject.optInt("vidLogicalWidth", 0)
            }
        }
        val heightDP = videoObject.optInt("heightDP", 0).let {
            if(it > 0) it else {
                videoObject.optInt("vidLogicalHeight", 0)
            }
        }
        val dayNightTextMode = DayNightTextMode().apply { this.fromJson(videoObject) }

        // Unlike images, video sizes are not checked for zero. The single URL serves both day and
        // night.
        val adVideoConfig = PremiumAdBgMediaConfig(
            mediaUrlForDay = vidUrl,
            mediaUrlForNight = vidUrl,
            widthDP = widthDP,
            heightDP = heightDP,
            dayNightTextMode = dayNightTextMode,
            isVideoAsset = true,
            loop = loop,
        )
        viewModel.updateBackgroundMediaConfig(adVideoConfig)
    }
    override fun handleIntegratedDailyDetails() {
        viewModel.setIddAd(true)
    }

    override fun handleIntegratedMarqueeAd() {
    }

    @Throws(JSONException::class)
    override fun handleAdInteractionEvent(
        eventKey: String,
        eventValue: String,
    ) {
        val aggregatedInfo = eventValue
        logger.d(TAG, LoggingMetaTags.ads, "handleAdInteractionEvent ad event $aggregatedInfo")
        // A top-level value that is not a JSON object is parsed but otherwise ignored.
        val jsonElement = Json.parseToJsonElement(aggregatedInfo)
        if (jsonElement is JsonObject) {
            viewModel.logInteractionEvent(
                attrs =
                    buildMap {
                        for ((key, value) in jsonElement) {
                            // Each value must be a JSON primitive; a nested object or array makes
                            // jsonPrimitive throw IllegalArgumentException. Strings are stored
                            // without their quotes.
                            put(key, value.jsonPrimitive.content)
                        }
                    },
            )
        }
    }
}
