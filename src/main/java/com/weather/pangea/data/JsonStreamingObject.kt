/*
 * JSON object iterated as key/element pairs, convertible to a Map.
 */
package com.weather.pangea.data

import kotlin.Pair

public interface JsonStreamingObject : JsonStreamingElement, Iterable<Pair<String, JsonStreamingElement>> {
    /**
     * Values convert recursively; duplicate keys keep the last value, since associate overwrites.
     */
    override fun toPrimitive(): Map<String, Any?> = associate { (key, value) -> key to value.toPrimitive() }
}
