/*
 * Turns JSON text into InboundMessage and any object into JSON through one shared Gson instance.
 */
package com.weather.privacy.jsbridge.io

import com.google.gson.Gson

private val GSON = Gson()

internal fun deserialize(jsonString: String): InboundMessage = GSON.fromJson(jsonString, InboundMessage::class.java)

internal fun Any.serialize(): String = GSON.toJson(this)
