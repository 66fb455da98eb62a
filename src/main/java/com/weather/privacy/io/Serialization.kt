/*
 * Converts any object to JSON text with shared Gson instances, compact or pretty-printed.
 */
package com.weather.privacy.io

import com.google.gson.Gson
import com.google.gson.GsonBuilder

@JvmField
val GSON =  Gson()
private val GSON_PRETTY =  GsonBuilder().setPrettyPrinting().create()

fun Any.serialize(): String = GSON.toJson(this)
fun Any.serializePretty(): String = GSON_PRETTY.toJson(this)
