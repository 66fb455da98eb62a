/*
 * Reads and writes ViewDataParamGateFeature.Config as JSON objects with name, description and
 * gates keys through Moshi. fromJson tracks in a bit mask which of the three keys appeared. It
 * calls the constructor directly when all three did, and otherwise reaches the Kotlin defaults
 * constructor through a cached reflective lookup, so absent properties take their defaults. gates
 * may be omitted but not set to JSON null.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ViewDataParamGateFeature_ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ViewDataParamGateFeature.Config>() {
    /**
     * Positions 0 to 2 here are the values selectName returns for the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "description",
            "gates",
        )

    /**
     * Shared by name and description, both of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    private val listOfGateEntryAdapter: JsonAdapter<List<ViewDataParamGateFeature.GateEntry>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ViewDataParamGateFeature.GateEntry::class.java,
            ),
            emptySet(),
            "gates",
        )

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(")
        append("ViewDataParamGateFeature.Config")
        append(')')
    }

    /**
     * Holds the reflective defaults constructor once looked up, so later calls skip the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ViewDataParamGateFeature.Config>? = null

    override fun fromJson(reader: JsonReader): ViewDataParamGateFeature.Config {
        var name: String? = null
        var description: String? = null
        var gates: List<ViewDataParamGateFeature.GateEntry>? = null
        // Each key read clears one bit: name bit 0, description bit 1, gates bit 2; a bit still
        // set marks that parameter for its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null throws here, but an absent gates key is allowed and falls
                    // back to the default through the reflective path.
                    gates =
                        listOfGateEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "gates",
                            "gates",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three bits are cleared. For example, an object holding only gates
        // leaves 0xfffffffc, so name and description come from their defaults. The gates cast
        // below holds because bit 2 is cleared only after a non-null read.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ViewDataParamGateFeature.Config(
                name = name,
                description = description,
                gates = gates as List<ViewDataParamGateFeature.GateEntry>,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ViewDataParamGateFeature.Config> =
                constructorRef ?: ViewDataParamGateFeature.Config::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // mask0 tells the defaults constructor which arguments to replace; gates can be null
            // here only while its bit is still set, so it is always replaced by its default.
            return localConstructor.newInstance(
                name,
                description,
                gates,
                mask0,
                null, // DefaultConstructorMarker
            )
        }
    }

    /**
     * Writes all three keys in table order, passing a null name or description to the nullable
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ViewDataParamGateFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("gates")
        listOfGateEntryAdapter.toJson(writer, value_.gates)
        writer.endObject()
    }
}
