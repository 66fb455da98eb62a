/*
 * Holds a privacy config as raw JSON text. Its Gson adapter writes that text verbatim and reads
 * any JSON value back as its compact string form.
 */
package com.amplitude

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * With nullSafe false, Gson passes nulls to the adapter, which handles them itself on write.
 */
@JsonAdapter(value = WebViewPrivacyConfig.WebViewPrivacyConfigAdapter::class, nullSafe = false)
data class WebViewPrivacyConfig(val json: String) {
    class WebViewPrivacyConfigAdapter : TypeAdapter<WebViewPrivacyConfig>() {
        override fun write(
            writer: JsonWriter,
            v: WebViewPrivacyConfig?,
        ) {
            if (v == null) {
                writer.nullValue()
                return
            }
            // jsonValue inserts the string unescaped, so json must already be valid JSON.
            writer.jsonValue(v.json)
        }

        override fun read(reader: JsonReader): WebViewPrivacyConfig? {
            // The parsed tree is serialized again, which normalizes whitespace. A JSON null
            // becomes a config whose json is "null", not a null result.
            val json = JsonParser.parseReader(reader).toString()
            return WebViewPrivacyConfig(json)
        }
    }
}
