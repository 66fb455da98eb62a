/*
 * Reads and writes PrebidConfigData as a JSON object with keys "config" and "slotname", passing
 * each value to a nullable adapter taken from the Moshi instance. fromJson records in a bit mask
 * which keys appeared. It uses the plain constructor when both keys appeared, and otherwise a
 * reflected constructor that applies defaults. toJson always writes both keys, in the same order.
 */
package com.weather.helios.ssps.prebid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrebidConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<PrebidConfigData>() {

    /**
     * Key order sets the indexes that selectName returns: 0 for config, 1 for slotname.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("config", "slotname")

    private val nullablePrebidAdUnitAdapter: JsonAdapter<PrebidAdUnit?> = moshi.adapter(PrebidAdUnit::class.java, emptySet(), "prebidAdUnits")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slotName")

    /**
     * Reflected constructor cached on the first read that lacks a key; concurrent first reads may
     * each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<PrebidConfigData>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(PrebidConfigData)")
    }

    override fun fromJson(
        reader: JsonReader,
    ): PrebidConfigData {
        reader.beginObject()
        var prebidAdUnits: PrebidAdUnit? = null
        var slotName: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            // Names not in options return -1 and are skipped along with their values, so unknown
            // keys are ignored.
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                   prebidAdUnits = nullablePrebidAdUnitAdapter.fromJson(reader)
                   mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> {
                   slotName = nullableStringAdapter.fromJson(reader)
                   mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared, so both keys were read, even if their values
        // were JSON null.
        if (mask0 == -4) {
            return PrebidConfigData(
                prebidAdUnits = prebidAdUnits,
                slotName = slotName,
            )
        }
        // Missing properties fall back to their defaults via the synthetic constructor.
        val localConstructor: Constructor<PrebidConfigData> = this.constructorRef
            ?: PrebidConfigData::class.java.getDeclaredConstructor(
                PrebidAdUnit::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Set bits in the mask tell the constructor which parameters take defaults; for example,
        // JSON with only "config" leaves mask0 at -2, so slotName takes its default.
        return localConstructor.newInstance(prebidAdUnits, slotName, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PrebidConfigData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        nullablePrebidAdUnitAdapter.toJson(writer, value_.prebidAdUnits)
        writer.name("slotname")
        nullableStringAdapter.toJson(writer, value_.slotName)
        writer.endObject()
    }
}
