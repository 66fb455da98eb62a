package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import java.lang.reflect.Type

/**
 * A Moshi JSON adapter that wraps the generated adapter for a [Feature] and falls back to the base adapter
 * in case of decoding errors.
 */
private data class SafeFeatureDecoderAdapter(
    private val original: JsonAdapter<Any>,
    private val fallback: JsonAdapter<Any>
) : JsonAdapter<Any>() {

    /** Calls [block] with this adapter as [T] if it is an instance of [T]. */
    inline fun <reified T> JsonAdapter<Any>.applyIfIs(block: T.() -> Unit) {
        if (this is T) block(this)
    }

    override fun fromJson(reader: JsonReader): Any? {
        // peekJson reads ahead without consuming, so reader stays at the start of the value and
        // the fallback can still decode it if the original fails.
        val clone = reader.peekJson()
        try {
            // This is set on every call because the fallback instance is shared, so a true left by
            // an earlier failure must not carry into this decode.
            fallback.applyIfIs<ErrorFeatureAdapter> { skipDefaultReason = false }
            // On success only the clone moved past the value, so skip it on reader to leave reader
            // after the value.
            return original.fromJson(clone).also { reader.skipValue() }
        } catch (cause: Exception) {
            //Reader should be in SubReader mode by default. Use fresh reader for fallback.
            fallback.applyIfIs<ErrorFeatureAdapter> { skipDefaultReason = true }
            // The fallback reads from the untouched reader. An ErrorFeature result gets the
            // original failure message appended to its description.
            return fallback.fromJson(reader)
                .let { if (it is ErrorFeature) it.copy(description = "${it.description}\nreason: ${cause.message}") else it }
        } finally {
            clone.close() //Close clone to release possessed resources.
        }
    }

    /** Uses the [original] to encode [value] as JSON to [writer], falling back to [fallback] on failure. */
    override fun toJson(writer: JsonWriter, value: Any?) = try {
        original.toJson(writer, value)
    } catch (e : Exception) {
        fallback.toJson(writer, value)
    }
}

/** A factory that wraps the adapters of [Feature] types in a SafeFeatureDecoderAdapter that falls back to [fallback]. */
class SafeFeatureDecoderAdapterFactory(
    private val fallback: JsonAdapter<Any>
) : JsonAdapter.Factory {

    /** If [type] is a subtype of [Feature], returns a safe adapter wrapping the next adapter for it, else null. */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi) = type.rawType
        .takeIf(Feature::class.java::isAssignableFrom)?.let {
            // nextAdapter skips this factory, so the lookup does not return this factory's own
            // wrapper again. nullSafe on both turns a JSON null into null without calling either
            // adapter.
            val original : JsonAdapter<Any> = moshi.nextAdapter<Any>(this, type, annotations).nullSafe()
            SafeFeatureDecoderAdapter(original, fallback).nullSafe()
        }
}
