/*
 * Converts NativeConfigData to and from a JSON object with the single string-list key
 * excludedNativeSlots. Reading clears bit 1 of a mask when that key appears. It then builds
 * through the plain constructor if the key appeared, or through a cached mask-taking constructor
 * if not. Writing always emits the key.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NativeConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NativeConfigData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("excludedNativeSlots")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "excludedNativeSlots"
    )

    /**
     * Found by reflection only when a read lacks the key, then reused; volatile so the stored
     * reference is visible to other threads.
     */
    @Volatile private var constructorRef: Constructor<NativeConfigData>? = null

    override fun fromJson(reader: JsonReader): NativeConfigData {
        var excludedNativeSlots: List<String>? = null
        // -1 and -2 gives -2, so -2 means the key was read and -1 means it was absent.
        var mask: Int = -1

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Other keys are skipped with their values rather than failing the read.
                    reader.skipValue()
                    continue@loop
                }
                0 -> {
                    // An explicit JSON null for the list throws instead of being stored.
                    excludedNativeSlots = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("excludedNativeSlots", "excludedNativeSlots", reader)
                    mask = mask and -2
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return NativeConfigData(
                excludedNativeSlots = excludedNativeSlots as List<String>
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = NativeConfigData::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // With the key absent, null and mask -1 go to Kotlin's default-argument constructor,
            // and the trailing null fills its marker parameter.
            return localConstructor.newInstance(
                excludedNativeSlots, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NativeConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("excludedNativeSlots")
        listOfStringAdapter.toJson(writer, value_.excludedNativeSlots)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the result: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("NativeConfigData")
        append(')')
    }
}
