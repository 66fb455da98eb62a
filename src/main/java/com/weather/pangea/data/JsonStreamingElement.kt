package com.weather.pangea.data

/**
 * A basic JSON model, represented by either a [JsonStreamingObject], [JsonStreamingArray], [JsonNull],
 * [JsonBoolean], [JsonNumber], or [JsonString].
 */
public sealed interface JsonStreamingElement {
    /**
     * Converts the contents of the streaming JSON element to primitive types.
     *
     * Get values at each of the JSON element's keys as primitive types.
     *
     * @return A [List] if this is an array, a [Map] if it is an object, or a primitive otherwise.
     */
    public fun toPrimitive(): Any?
    public fun skip(): Unit = Unit
}
