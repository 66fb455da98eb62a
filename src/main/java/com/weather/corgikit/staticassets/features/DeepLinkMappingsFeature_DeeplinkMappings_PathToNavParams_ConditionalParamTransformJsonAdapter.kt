/*
 * Reads and writes ConditionalParamTransform as a JSON object with the keys matchKey, matchValues
 * and transformParams. matchKey and matchValues are required: an explicit null throws
 * unexpectedNull while the value is read, and an absent key throws missingProperty once the object
 * has ended. Only transformParams has a default, tracked by bit 2 of a mask; when it was read the
 * ordinary constructor runs, otherwise the defaults constructor is found by reflection once and
 * cached. toJson writes all three keys.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.staticassets.features.DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ConditionalParamTransform
import java.lang.reflect.Constructor

class DeepLinkMappingsFeature_DeeplinkMappings_PathToNavParams_ConditionalParamTransformJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConditionalParamTransform>() {
    /**
     * Indices 0, 1 and 2 returned by selectName follow this order and pick the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("matchKey", "matchValues", "transformParams")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "matchKey")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "matchValues")

    private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "transformParams")

    /**
     * Holds the reflective constructor after its first lookup; concurrent first calls may each
     * look it up, and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ConditionalParamTransform>? = null

    /**
     * The capacity 104 is the exact length of the finished string.
     */
    override fun toString(): String = buildString(104) {
        append("GeneratedJsonAdapter(")
            .append("DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.ConditionalParamTransform")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): ConditionalParamTransform {
        // Each defaulted property read from JSON clears its bit; the rest fall back to constructor defaults.
        var constructorDefaultMask = -1
        // Required properties are tracked by being null, not by the mask, which only covers the
        // defaulted property.
        var matchKey: String? = null
        var matchValues: List<String>? = null
        var transformParams: Map<String, String?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped whole because selectName leaves an unmatched name
                    // unconsumed.
                    reader.skipValue()
                }
                0 -> matchKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("matchKey", "matchKey", reader)
                1 -> matchValues = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("matchValues", "matchValues", reader)
                2 -> {
                    transformParams = mapOfStringNullableStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("transformParams", "transformParams", reader)
                    // Bit 2 matches transformParams being the third constructor parameter, so bits
                    // 0 and 1 never change and the mask ends as either -1 or 0xfffffffb.
                    constructorDefaultMask = constructorDefaultMask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb means transformParams was present, so the cast to a non-null map holds.
        return if (constructorDefaultMask == 0xfffffffb.toInt()) {
            ConditionalParamTransform(
                matchKey ?: throw Util.missingProperty("matchKey", "matchKey", reader),
                matchValues ?: throw Util.missingProperty("matchValues", "matchValues", reader),
                transformParams as Map<String, String?>
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ConditionalParamTransform> =
                this.constructorRef ?: ConditionalParamTransform::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // This path is reached only with the mask at -1, so transformParams is null here and
            // the constructor substitutes its default map.
            localConstructor.newInstance(
                matchKey ?: throw Util.missingProperty("matchKey", "matchKey", reader),
                matchValues ?: throw Util.missingProperty("matchValues", "matchValues", reader), transformParams,
                constructorDefaultMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConditionalParamTransform?) {
        if (value_ == null) {
            // Null values are rejected; a nullSafe wrapper is needed to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("matchKey")
        stringAdapter.toJson(writer, value_.matchKey)
        writer.name("matchValues")
        listOfStringAdapter.toJson(writer, value_.matchValues)
        writer.name("transformParams")
        // transformParams is written even when it holds its default, so a value read back takes
        // the ordinary-constructor branch.
        mapOfStringNullableStringAdapter.toJson(writer, value_.transformParams)
        writer.endObject()
    }
}
