/*
 * Pretty-prints JSON for logs with four-space indentation; input that does not parse as a JSON
 * object is returned unchanged.
 */
package com.moengage.platform.internal.utils

import org.json.JSONException
import org.json.JSONObject

internal fun JSONObject.formattedString(): String {
    return this.toString(4)
}

internal fun formatJsonStringForLogging(string: String): String {
    return try {
        val json = JSONObject(string)
        json.formattedString()
    } catch (e: JSONException) {
        string
    }
}
