/*
 * Reads and writes LoginDrawerManagerFeature.Config: optional name and description strings plus a
 * non-null drawerConfiguration object handled by its own adapter. fromJson records which of the
 * three keys were present in a bit mask. It builds the Config directly when all three were
 * present. Otherwise it goes through the cached reflective defaults constructor, so absent keys
 * take their declared defaults.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginDrawerManagerFeature_ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginDrawerManagerFeature.Config>() {
    /**
     * Indices 0 to 2 from selectName map to mask bits 0x1, 0x2 and 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
        "drawerConfiguration")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Non-null adapter type, so fromJson rejects an explicit null for drawerConfiguration.
     */
    private val drawerConfigurationAdapter: JsonAdapter<LoginDrawerManagerFeature.DrawerConfiguration>
            = moshi.adapter(LoginDrawerManagerFeature.DrawerConfiguration::class.java,
            emptySet(), "drawerConfiguration")

    @Volatile
    private var constructorRef: Constructor<LoginDrawerManagerFeature.Config>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginDrawerManagerFeature.Config)"

    override fun fromJson(reader: JsonReader): LoginDrawerManagerFeature.Config {
        var name: String? = null
        var description: String? = null
        var drawerConfiguration: LoginDrawerManagerFeature.DrawerConfiguration? = null
        // Starts with every bit set, meaning every value is absent; each key read clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // An explicit null throws, but an absent key leaves bit 0x4 set, so the
                    // declared default applies.
                    drawerConfiguration = drawerConfigurationAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("drawerConfiguration", "drawerConfiguration",
                        reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        // All three bits cleared gives -1 & ~0x7 = -8. If only drawerConfiguration is present, the
        // mask is -1 & ~0x4 = -5, so the reflective branch fills name and description from their
        // defaults.
        reader.endObject()
        // Every parameter with a default value was read, so the primary constructor can be used
        return if (mask == -8) {
            LoginDrawerManagerFeature.Config(
                    name = name,
                    description = description,
                    drawerConfiguration = drawerConfiguration as LoginDrawerManagerFeature.DrawerConfiguration
            )
        } else {
            // The expected signature is the three property types, then the Int mask and the
            // marker; the result is cached in constructorRef after the first lookup.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<LoginDrawerManagerFeature.Config>
            = this.constructorRef ?:
                LoginDrawerManagerFeature.Config::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    LoginDrawerManagerFeature.DrawerConfiguration::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                name,
                description,
                drawerConfiguration,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws; wrap with nullSafe() to allow it. All three keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: LoginDrawerManagerFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("drawerConfiguration")
        drawerConfigurationAdapter.toJson(writer, value_.drawerConfiguration)
        writer.endObject()
    }
}
