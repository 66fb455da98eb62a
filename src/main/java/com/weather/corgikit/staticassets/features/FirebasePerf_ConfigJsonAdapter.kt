/*
 * Converts FirebasePerf.Config objects to and from JSON with Moshi, using a primitive boolean
 * adapter and one nullable string adapter shared by name and description. fromJson records in a
 * bit mask which of the three keys appeared. When all three are present it calls the plain
 * constructor. Otherwise it calls the reflected defaults constructor cached in constructorRef.
 * toJson always writes all three keys.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class FirebasePerf_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<FirebasePerf.Config>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("isDataCollectionEnabled", "name", "description")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
                    "isDataCollectionEnabled")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<FirebasePerf.Config>? = null

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "FirebasePerf.Config" + ")")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FirebasePerf.Config {
        // false is only a placeholder: when the key is absent, bit 0 stays set and the
        // constructor's default is used instead.
        var isDataCollectionEnabled: Boolean = false
        var name: String? = null
        var description: String? = null
        // Bits 0, 1 and 2 stand for isDataCollectionEnabled, name and description, and a set bit
        // means that key never appeared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected through unexpectedNull, because the field is a
                    // primitive boolean.
                    isDataCollectionEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isDataCollectionEnabled", "isDataCollectionEnabled", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // All three fields were present: the regular constructor can be used.
        if (mask == 0xFFFFFFF8.toInt()) {
            return FirebasePerf.Config(isDataCollectionEnabled, name, description)
        } else {
            var constructorRef: Constructor<FirebasePerf.Config>? = this.constructorRef
            if (constructorRef == null) {
                // The signature is the three properties, the Int mask and Kotlin's
                // DefaultConstructorMarker. It is looked up only while no reference is stored yet.
                constructorRef = FirebasePerf.Config::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // Example: with only name present the mask is 0xFFFFFFFD. Bits 0 and 2 stay set, so
            // isDataCollectionEnabled and description take their defaults while name takes the
            // parsed value. The final null fills the marker slot.
            return constructorRef.newInstance(isDataCollectionEnabled,
                    name,
                    description,
                    mask,
                    null)
        }
    }

    @Suppress("RedundantNullableReturnType")
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FirebasePerf.Config?) {
        var value = value
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null name or description may be dropped, depending on serializeNulls, and would then
        // read back as the constructor default rather than null.
        writer.beginObject()
        writer.name("isDataCollectionEnabled")
        booleanAdapter.toJson(writer, value.isDataCollectionEnabled)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
