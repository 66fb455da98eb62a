/*
 * Iterable JSON array; toPrimitive converts each item recursively into a List.
 */
package com.weather.pangea.data

public interface JsonStreamingArray : JsonStreamingElement, Iterable<JsonStreamingElement> {

    override fun toPrimitive(): List<Any?> = map { it.toPrimitive() }
}
