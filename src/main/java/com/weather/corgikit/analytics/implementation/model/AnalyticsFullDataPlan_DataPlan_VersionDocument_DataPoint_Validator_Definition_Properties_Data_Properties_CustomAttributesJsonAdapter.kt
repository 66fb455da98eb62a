/*
 * Converts CustomAttributes objects to and from JSON objects with the keys additionalProperties,
 * description, properties, required and type, handing each value to a Moshi adapter obtained once
 * in the constructor. fromJson accepts the keys in any order and collects their values into
 * locals. It then builds the object in one of two ways: through the plain constructor, or through
 * a constructor with defaults that is found by reflection and cached in constructorRef. A bitmask
 * records whether "required" appeared, and that choice depends only on it. toJson writes the five
 * keys back in a fixed order.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnalyticsFullDataPlan_DataPlan_VersionDocument_DataPoint_Validator_Definition_Properties_Data_Properties_CustomAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties.CustomAttributes>() {
    /**
     * The key order here fixes the indexes selectName returns below: 0 is additionalProperties
     * through 4 is type, and any key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("additionalProperties",
        "description", "properties", "required", "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "additionalProperties")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "description")

    private val mapOfStringPropertyAdapter: JsonAdapter<Map<String, AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property::class.java), emptySet(), "properties")

    /**
     * This is the only adapter whose result is stored without a null check, because required is
     * the only nullable field; the other four values reject JSON null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "required")

    /**
     * Holds the defaults constructor after its first reflective lookup; volatile lets other
     * threads see the stored reference, and a race only means two threads each look up and store
     * the same constructor.
     */
    @Volatile
    private var constructorRef:
            Constructor<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties.CustomAttributes>? =
        null

    /**
     * 143 only sets the builder's starting capacity; the result is a fixed label naming the model
     * type.
     */
    override fun toString(): String = buildString(143) {
        append("GeneratedJsonAdapter(").append("AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties.CustomAttributes").append(')'); }

    override fun fromJson(reader: JsonReader): AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties.CustomAttributes {
        var additionalProperties: Boolean? = null
        var description: String? = null
        var properties: Map<String, AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property>? = null
        var required: List<String>? = null
        var type: String? = null
        // Starts with every bit set, and a set bit tells the defaults constructor to use the
        // declared default for that parameter; only bit 3, for the fourth parameter required, is
        // ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but holds JSON null fails here at once with
                    // unexpectedNull, while a key that never appears is reported only after the
                    // loop by missingProperty.
                    additionalProperties = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("additionalProperties", "additionalProperties", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    properties = mapOfStringPropertyAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("properties", "properties", reader)
                }
                3 -> {
                    // An explicit JSON null is kept as null and still clears the bit, so
                    // {"required": null} yields required = null rather than the declared default.
                    required = nullableListOfStringAdapter.fromJson(reader)
                    // Mark 'required' as present in the default-value mask
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                }
            }
        }
        reader.endObject()
        // mask equals 0xfffffff7 only when required was read, so every argument is known and the
        // ordinary constructor is called; otherwise mask is still -1 and the defaults path runs.
        if (mask == 0xfffffff7.toInt()) {
            return AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties.CustomAttributes(
                additionalProperties = additionalProperties ?: throw Util.missingProperty("additionalProperties", "additionalProperties", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                properties = properties ?: throw Util.missingProperty("properties", "properties", reader),
                required = required,
                type = type ?: throw Util.missingProperty("type", "type", reader)
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The signature is the five field types plus an Int mask and the marker type,
                // matching the extra constructor Kotlin provides for a class whose constructor has
                // default arguments.
                localConstructor = AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties.CustomAttributes::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, String::class.java,
                        Map::class.java,
                    List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Arguments follow the lookup order, with mask -1 making required take its default and
            // null filling the marker slot; a missing non-null field still throws, but only after
            // the constructor lookup.
            return localConstructor.newInstance(
                additionalProperties ?: throw Util.missingProperty("additionalProperties", "additionalProperties", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                properties ?: throw Util.missingProperty("properties", "properties", reader),
                required,
                type ?: throw Util.missingProperty("type", "type", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter,
            value: AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Definition.Properties.Data.Properties.CustomAttributes?) {
        // A null object is rejected instead of being written; callers that need JSON null must
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they were read in, and required is
        // handed to its adapter even when it is null.
        writer.beginObject()
        writer.name("additionalProperties")
        booleanAdapter.toJson(writer, value.additionalProperties)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("properties")
        mapOfStringPropertyAdapter.toJson(writer, value.properties)
        writer.name("required")
        nullableListOfStringAdapter.toJson(writer, value.required)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
