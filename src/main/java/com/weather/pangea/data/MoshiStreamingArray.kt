/*
 * Streams a JSON array from a Moshi JsonReader one element at a time. Construction consumes the
 * opening bracket, the iterator reads each element on demand, and skip() discards whatever
 * remains. Malformed or truncated input is rethrown as JsonException.
 */
package com.weather.pangea.data

import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import java.io.EOFException

/**
 * Implementation of [JsonStreamingArray] wrapping a Moshi [JsonReader].
 */
internal class MoshiStreamingArray(reader: JsonReader) : JsonStreamingArray {
    private val iterator: ArrayIterator

    /**
     * The reader must sit at an array start. beginArray consumes the opening bracket so the first
     * hasNext sees either an element or the closing bracket.
     */
    init {
        iterator = ArrayIterator(reader)
        try {
            reader.beginArray()
        } catch (err: JsonEncodingException) {
            throw JsonException("Invalid JSON", err)
        } catch (err: EOFException) {
            throw JsonException("Invalid JSON", err)
        }
    }

    @Suppress("RedundantOverride")
    override fun iterator(): Iterator<JsonStreamingElement> = iterator

    /**
     * Lets a caller abandon the array partway, leaving the reader past the closing bracket so
     * enclosing content can still be read.
     */
    override fun skip() = iterator.complete()

    @Suppress("RedundantOverride")
    override fun toPrimitive(): List<Any?> = super.toPrimitive()

    class ArrayIterator(private val reader: JsonReader) : Iterator<JsonStreamingElement> {
        internal fun complete() {
            try {
                // skipValue drops a whole value, so a nested array or object element is skipped in
                // one step.
                while (reader.hasNext()) { reader.skipValue() }
                reader.endArray()
            } catch (err: JsonEncodingException) {
                throw JsonException("Invalid JSON", err)
            } catch (err: EOFException) {
                throw JsonException("Invalid JSON", err)
            }
        }

        // Reaching the end consumes the closing bracket here, so exhausting the iterator leaves
        // the reader after the array.
        override fun hasNext(): Boolean = try {
            reader.hasNext().also { if (!it) { reader.endArray() } }
        } catch (err: JsonEncodingException) {
            throw JsonException("Invalid JSON", err)
        } catch (err: EOFException) {
            throw JsonException("Invalid JSON", err)
        }

        override fun next(): JsonStreamingElement {
            // Checking first turns a read past the end into NoSuchElementException rather than a
            // reader error.
            if (!hasNext()) { throw NoSuchElementException("Array has no more elements") }
            return try {
                reader.nextElement()
            } catch (err: JsonEncodingException) {
                throw JsonException("Invalid JSON", err)
            } catch (err: EOFException) {
                throw JsonException("Invalid JSON", err)
            }
        }
    }
}
