/*
 * Converts NewRelicFeature.Config between JSON objects and values with Moshi. It reads four known
 * keys through delegate adapters created once per instance and records in a bit mask which keys
 * appeared. It then builds the value either directly through the primary constructor or through
 * Kotlin's synthetic defaults constructor, which is looked up reflectively and cached after first
 * use. All four constructor parameters have defaults, so an empty JSON object parses.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewRelicFeature_ConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewRelicFeature.Config>() {
    /**
     * Positions 0 to 3 are the branch numbers used in fromJson's when.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "description", "logger", "isMetricCollectionEnabled")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "name")

    private val nullableLoggerAdapter: JsonAdapter<NewRelicFeature.Logger?> =
        moshi.adapter<NewRelicFeature.Logger?>(NewRelicFeature.Logger::class.java, emptySet(), "logger")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isMetricCollectionEnabled")

    @Volatile
    private var constructorRef: Constructor<NewRelicFeature.Config>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NewRelicFeature.Config").append(')')
    }

    override fun fromJson(reader: JsonReader): NewRelicFeature.Config {
        var name: String? = null
        var description: String? = null
        var logger: NewRelicFeature.Logger? = null
        // Starts as false so the reflective call can unbox it into the primitive boolean slot when
        // the key is absent. In that case bit 8 stays set and the default applies instead.
        var isMetricCollectionEnabled: Boolean? = false
        // Bits 1, 2, 4 and 8 stand for name, description, logger and isMetricCollectionEnabled. A
        // bit is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    logger = nullableLoggerAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    isMetricCollectionEnabled = booleanAdapter.fromJson(reader)
                    // A JSON null is rejected for this non-null field rather than being treated as
                    // an absent key.
                    if (isMetricCollectionEnabled == null) {
                        throw Util.unexpectedNull("isMetricCollectionEnabled",
                                "isMetricCollectionEnabled", reader)
                    }
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning all four keys were seen. For
        // {"name":"x","isMetricCollectionEnabled":true} the mask is -1 & ~1 & ~8 = -10, so
        // description and logger take their defaults through the reflective constructor.
        if (mask0 == -16) {
            // All parameters with defaults are set, invoke the constructor directly
            return NewRelicFeature.Config(
                name = name,
                description = description,
                logger = logger,
                isMetricCollectionEnabled = isMetricCollectionEnabled!!
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<NewRelicFeature.Config> =
            this.constructorRef ?:
            NewRelicFeature.Config::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    NewRelicFeature.Logger::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask fills the Int slot, and the trailing null fills the DefaultConstructorMarker
        // slot, in the order of the parameter list looked up above.
        return localConstructor.newInstance(
            name,
            description,
            logger,
            isMetricCollectionEnabled,
            mask0,
            null
        )
    }

    /**
     * Throws on a null value instead of writing JSON null. Otherwise it writes all four keys, and
     * the writer's serializeNulls setting decides whether null values appear.
     */
    override fun toJson(writer: JsonWriter, value_: NewRelicFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("logger")
        nullableLoggerAdapter.toJson(writer, value_.logger)
        writer.name("isMetricCollectionEnabled")
        booleanAdapter.toJson(writer, value_.isMetricCollectionEnabled)
        writer.endObject()
    }
}
