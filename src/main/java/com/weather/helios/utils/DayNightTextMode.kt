/*
 * Holds the text colour mode for the current, day and night display, and refills all three from a
 * JSON object. fromJson reads each key on its own with its own fallback string and matches values
 * against the enum keys without regard to case. When parsing throws a JSONException, it logs a
 * warning through each logcat adapter that accepts warnings for this tag and the UI tags.
 */
package com.weather.helios.utils

import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import org.json.JSONException
import org.json.JSONObject

class DayNightTextMode {
    /**
     * Starts as LIGHT, but fromJson sets it to DARK when the textMode key is absent, because its
     * fallback string is VALUE_DARK.
     */
    var textMode: TextMode = TextMode.LIGHT
    var textModeDay: TextMode = TextMode.DARK
    var textModeNight: TextMode = TextMode.LIGHT

    enum class TextMode(override val key: String) : EnumConverter<TextMode> {
        DARK("dark"),
        LIGHT("light");

        /**
         * fromJson uses this for strings that match no key: TextMode.values().first() is DARK,
         * whose default is DARK.
         */
        override val default: TextMode get() = DARK
        override fun toString(): String {
            return key
        }
    }

    companion object {
        private const val TAG = "AdTextMode"

        private const val VALUE_DARK = "dark"
        private const val VALUE_LIGHT = "light"

        private const val JSON_KEY_TEXT_MODE = "textMode"
        private const val JSON_KEY_TEXT_MODE_DAY = "textModeDay"
        private const val JSON_KEY_TEXT_MODE_NIGHT = "textModeNight"
    }

    fun fromJson(appEventJson: JSONObject) {
        try {
            // For example, "Light" lowercases to "light" and matches LIGHT, while "grey" matches
            // nothing and becomes DARK.
            this.textMode = TextMode.values().firstOrNull { appEventJson.optString(JSON_KEY_TEXT_MODE, VALUE_DARK).lowercase() == it.key.lowercase() } ?: TextMode.values()
                .first()
                .default

            this.textModeDay = TextMode.values().firstOrNull { appEventJson.optString(JSON_KEY_TEXT_MODE_DAY, VALUE_DARK).lowercase() == it.key.lowercase() } ?: TextMode.values()
                .first()
                .default

            this.textModeNight = TextMode.values().firstOrNull { appEventJson.optString(JSON_KEY_TEXT_MODE_NIGHT, VALUE_LIGHT).lowercase() == it.key.lowercase() } ?: TextMode.values()
                .first()
                .default


        } catch (e: JSONException) {
            // Fields assigned before the exception keep their new values, and the fields after it
            // keep their previous values.
            val logcat = Logger.logcat
            val ui = LoggingMetaTags.ui
            // Only build the message when at least one adapter accepts warnings for these tags
            if (logcat.adapters.any { it.filter.w(TAG, ui) }) {
                val message = "Could not parse $appEventJson exception:${e.message}"
                for (adapter in logcat.adapters) {
                    if (adapter.filter.w(TAG, ui)) {
                        adapter.w(TAG, ui.distinct(), message)
                    }
                }
            }
        }
    }

    /**
     * TextMode.toString returns its key, so the output reads, for example, textMode=dark.
     */
    override fun toString(): String {
        return "DayNightTextMode(textMode=$textMode, textModeDay=$textModeDay, textModeNight=$textModeNight)"
    }

}
