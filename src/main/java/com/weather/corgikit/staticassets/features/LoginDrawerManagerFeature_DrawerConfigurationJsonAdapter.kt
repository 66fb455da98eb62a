/*
 * Reads and writes LoginDrawerManagerFeature.DrawerConfiguration as a JSON object holding two long
 * intervals, showInterval and suppressInterval. fromJson records in a mask which of the two keys
 * were seen and uses the primary constructor only when both were. Otherwise the cached reflective
 * defaults constructor substitutes declared defaults for the missing ones. toJson always writes
 * both values.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginDrawerManagerFeature_DrawerConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginDrawerManagerFeature.DrawerConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("showInterval",
        "suppressInterval")

    /**
     * Primitive long adapter shared by both intervals, so a JSON null for either is rejected.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "showInterval")

    @Volatile
    private var constructorRef: Constructor<LoginDrawerManagerFeature.DrawerConfiguration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginDrawerManagerFeature.DrawerConfiguration)"

    override fun fromJson(reader: JsonReader): LoginDrawerManagerFeature.DrawerConfiguration {
        // 0L is a placeholder: when a key is absent its bit stays set, and the constructor ignores
        // this value in favour of the default.
        var showInterval: Long? = 0L
        var suppressInterval: Long? = 0L
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws unexpectedNull; a missing key is not an error.
                    showInterval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showInterval", "showInterval", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    suppressInterval = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("suppressInterval", "suppressInterval", reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        // Both bits cleared gives -1 & ~0x3 = -4. With only showInterval present, the mask is -2,
        // so suppressInterval comes from its default.
        reader.endObject()
        // Every parameter with a default value was read, so the primary constructor can be used
        return if (mask == -4) {
            LoginDrawerManagerFeature.DrawerConfiguration(
                    showInterval = showInterval as Long,
                    suppressInterval = suppressInterval as Long
            )
        } else {
            // Two primitive longs, the Int mask and the marker must match the synthetic
            // constructor's signature; the first lookup is cached in constructorRef.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<LoginDrawerManagerFeature.DrawerConfiguration>
            = this.constructorRef ?:
                LoginDrawerManagerFeature.DrawerConfiguration::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                showInterval,
                suppressInterval,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws instead of becoming JSON null; use nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: LoginDrawerManagerFeature.DrawerConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showInterval")
        longAdapter.toJson(writer, value_.showInterval)
        writer.name("suppressInterval")
        longAdapter.toJson(writer, value_.suppressInterval)
        writer.endObject()
    }
}
