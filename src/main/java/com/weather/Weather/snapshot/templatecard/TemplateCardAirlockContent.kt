/*
 * Turns the card's JSON config into a TemplateCardConfig. Card id, title and button config come
 * from shared Util extensions. The main and share texts are read the same way, from the "content"
 * array of the object itself and of its "share" child. Both backgrounds come from the home-screen
 * background lookup, applied to the object and to "share".
 */
package com.weather.Weather.snapshot.templatecard

import com.weather.Weather.snapshot.Util.getCardId
import com.weather.Weather.snapshot.Util.getCardTitle
import com.weather.Weather.snapshot.Util.getDefaultButtonConfig
import com.weather.Weather.snapshot.Util.getHomeScreenBackground
import com.weather.Weather.snapshot.Util.getIntValue
import com.weather.Weather.snapshot.Util.getNotNullStringValue

import org.json.JSONObject

fun JSONObject.getTemplateCardConfig(): TemplateCardConfig {
    return TemplateCardConfig(
            cardId = getCardId(),
            title = getCardTitle(),
            texts = getTextViewData(),
            shareTexts = getShareTextViewData(),
            shareBackgroundImage = getShareBackground(),
            background = getTemplateBackground(),
            backgroundType = getTemplateBackgroundType(),
            buttonConfig = getDefaultButtonConfig()
    )
}

private fun JSONObject.getTextViewData(): List<TextConfig> {
    // Expects a "content" array. optJSONArray gives null when it is absent, and array.length() on
    // that null throws.
    return optJSONArray("content").let { array ->
        (0 until array.length()).map {
            // Each element becomes one TextConfig in array order, so three elements fill texts[0],
            // [1] and [2]: subheader, header and body.
            TextConfig(array.getJSONObject(it).getNotNullStringValue("label"),
                    array.getJSONObject(it).getNotNullStringValue("style"),
                    array.getJSONObject(it).getIntValue("spacing"))
        }
    }
}

private fun JSONObject.getShareConfig(): JSONObject {
    // Expects a "share" object, for the same reason as "content".
    return this.optJSONObject("share")
}

private fun JSONObject.getShareTextViewData(): List<TextConfig> {
    val shareConfig = getShareConfig()
    return shareConfig.getTextViewData()
}

private fun JSONObject.getShareBackground(): String {
    val shareConfig = getShareConfig()
    return shareConfig.getTemplateBackground()
}

private fun JSONObject.getTemplateBackground(): String {
    return getHomeScreenBackground()
}

private fun JSONObject.getTemplateBackgroundType(): String {
    return this.getNotNullStringValue("backgroundType")
}
