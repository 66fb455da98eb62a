/*
 * Reads and writes Property objects, whose JSON carries description, type, enum and format.
 * fromJson collects each key into a local and builds the Property directly at the end, with no
 * defaults constructor. An absent enum or format becomes null, and an absent description or type
 * raises JsonDataException. The type key is turned into a list on reading and written back as an
 * array, so the adapter reads more shapes than it writes.
 */
package com.weather.corgikit.analytics.implementation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class AnalyticsFullDataPlan_DataPlan_VersionDocument_DataPoint_Validator_PropertyJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property>() {
    private val options: JsonReader.Options = JsonReader.Options.of("description", "type", "enum",
        "format")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java).nullSafe()

    /**
     * The list type is built once and shared by the strict and the nullSafe list adapters.
     */
    private val stringListType: ParameterizedType = Types.newParameterizedType(List::class.java,
        String::class.java)
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(stringListType)

    private val nullableStringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(stringListType).nullSafe()

    override fun fromJson(reader: JsonReader): AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property {
        var description: String? = null
        var type: List<String>? = null
        var enum: List<String>? = null
        var format: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    description = stringAdapter.fromJson(reader)
                }
                1 -> {
                    // "type" may be either a single string or an array of strings
                    type = if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                        // An array is read whole, so ["string", "null"] stays a two-element list.
                        stringListAdapter.fromJson(reader)
                    } else {
                        // A single value such as "string" becomes listOf("string"), which toJson
                        // later writes as ["string"].
                        stringAdapter.fromJson(reader)?.let { listOf(it) }
                    }
                }
                2 -> {
                    enum = nullableStringListAdapter.fromJson(reader)
                }
                3 -> {
                    format = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only description and type are checked here; enum and format pass through as null when
        // their keys never appeared.
        return AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property(
            description = description ?: throw JsonDataException("Required property 'description' missing"),
            type = type ?: throw JsonDataException("Required property 'type' missing"),
            enum = enum,
            format = format
        )
    }

    override fun toJson(writer: JsonWriter,
            value: AnalyticsFullDataPlan.DataPlan.VersionDocument.DataPoint.Validator.Property?) {
        // Unlike the CustomAttributes, Event and ITTE adapters, this adapter writes a null
        // Property as JSON null rather than throwing.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("type")
        stringListAdapter.toJson(writer, value.type)
        writer.name("enum")
        nullableStringListAdapter.toJson(writer, value.enum)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value.format)
        writer.endObject()
    }
}
