/*
 * Wraps a String as a JSON element; toPrimitive returns it unchanged.
 */
package com.weather.pangea.data

@JvmInline
public value class JsonString(private val value: String) : JsonStreamingElement {
    override fun toPrimitive(): String = value
}
