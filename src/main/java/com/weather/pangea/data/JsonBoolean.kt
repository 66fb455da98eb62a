/*
 * Wraps a Boolean as a JSON element; toPrimitive returns it unchanged.
 */
package com.weather.pangea.data

@JvmInline
public value class JsonBoolean(private val value: Boolean) : JsonStreamingElement {
    override fun toPrimitive(): Boolean {
        return value
    }
}
