/*
 * Streams a JSON object from a Moshi JsonReader as name/value pairs read on demand. Construction
 * consumes the opening brace, the iterator yields each field, and skip() discards the remaining
 * fields and the closing brace. Malformed or truncated input is rethrown as JsonException.
 */
package com.weather.pangea.data

import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import java.io.EOFException

/**
 * Implementation of [JsonStreamingObject] wrapping a Moshi [JsonReader].
 */
internal class MoshiStreamingObject(reader: JsonReader) : JsonStreamingObject {
    private val iterator: ObjectIterator

    /**
     * The reader must sit at an object start. beginObject consumes the brace so the first hasNext
     * sees a field name or the closing brace.
     */
    init {
        iterator = ObjectIterator(reader)
        try {
            reader.beginObject()
        } catch (err: JsonEncodingException) {
            throw JsonException("Invalid JSON", err)
        } catch (err: EOFException) {
            throw JsonException("Invalid JSON", err)
        }
    }

    @Suppress("RedundantOverride")
    override fun iterator(): Iterator<Pair<String, JsonStreamingElement>> = iterator

    override fun skip() = iterator.complete()

    @Suppress("RedundantOverride")
    override fun toPrimitive(): Map<String, Any?> = super.toPrimitive()

    class ObjectIterator(private val reader: JsonReader) : Iterator<Pair<String, JsonStreamingElement>> {
        internal fun complete() {
            try {
                while (reader.hasNext()) {
                    // Each entry is a name followed by a value, so both are skipped per field to
                    // keep the reader aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                reader.endObject()
            } catch (err: JsonEncodingException) {
                throw JsonException("Invalid JSON", err)
            } catch (err: EOFException) {
                throw JsonException("Invalid JSON", err)
            }
        }

        override fun hasNext(): Boolean = try {
            // Reaching the end consumes the closing brace here, so exhausting the iterator leaves
            // the reader after the object.
            reader.hasNext().also { if (!it) { reader.endObject() } }
        } catch (err: JsonEncodingException) {
            throw JsonException("Invalid JSON", err)
        } catch (err: EOFException) {
            throw JsonException("Invalid JSON", err)
        }

        override fun next(): Pair<String, JsonStreamingElement> {
            if (!hasNext()) { throw NoSuchElementException("Object has no more fields") }
            return try {
                // The pair's left side is evaluated first, so the name is read before its value as
                // the stream requires.
                reader.nextName() to reader.nextElement()
            } catch (err: JsonEncodingException) {
                throw JsonException("Invalid JSON", err)
            } catch (err: EOFException) {
                throw JsonException("Invalid JSON", err)
            }
        }
    }
}
