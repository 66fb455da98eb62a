/*
 * Makes sure a WebView privacy config carries a defaultMaskLevel. A missing value is filled with
 * the native mask level's name in lowercase.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.config.MaskLevel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Locale

internal abstract class PrivacyConfigMerger {
    companion object {
        fun withDefaultMaskLevel(
            config: WebViewPrivacyConfig?,
            nativeMaskLevel: MaskLevel,
        ): WebViewPrivacyConfig {
            // A null config starts from an empty JSON object, so it always gains the default mask
            // level.
            val jsonElement: JsonElement = config?.let { JsonParser.parseString(it.json) } ?: JsonObject()
            // For example, {"a":1} becomes {"a":1,"defaultMaskLevel":"<name in lowercase>"}, while
            // an existing defaultMaskLevel or a non-object value is left unchanged.
            if (jsonElement.isJsonObject && !jsonElement.asJsonObject.has("defaultMaskLevel")) {
                jsonElement.asJsonObject.addProperty(
                    "defaultMaskLevel",
                    nativeMaskLevel.name.lowercase(Locale.ROOT),
                )
                return WebViewPrivacyConfig(jsonElement.toString())
            }

            // This is reached only for a non-null config, which is returned as it was.
            return config ?: WebViewPrivacyConfig(jsonElement.toString())
        }
    }
}
