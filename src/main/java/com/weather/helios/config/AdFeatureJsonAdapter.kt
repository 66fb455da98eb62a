package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The adapter that [AdFeature]'s @JsonClass asks for: unknown keys are skipped, a missing field
 * takes its default, and an explicit JSON null for any field throws.
 */
class AdFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<AdFeature>() {
    @Volatile
    private var constructorRef: Constructor<AdFeature>? = null

    private val options = JsonReader.Options.of("name", "enabled", "config")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "enabled")
    private val mapOfStringNullableAnyAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "config"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AdFeature)"

    override fun fromJson(reader: JsonReader): AdFeature {
        reader.beginObject()

        var name: String? = null
        var enabled: Boolean? = null
        var config: Map<String, Any?>? = null
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    config = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader)
                    mask = mask and 4.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask == -8) {
            return AdFeature(name = name as String, enabled = enabled as Boolean, config = config as Map<String, Any?>)
        }
        val constructor = constructorRef
            ?: AdFeature::class.java.getDeclaredConstructor(
                String::class.java, Boolean::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return constructor.newInstance(name, enabled ?: false, config, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AdFeature?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("config")
        mapOfStringNullableAnyAdapter.toJson(writer, value.config)
        writer.endObject()
    }
}
