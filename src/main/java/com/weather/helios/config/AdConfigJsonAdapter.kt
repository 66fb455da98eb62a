/*
 * Reads and writes AdConfig, mapping the JSON key "adPositions" to the adSlot property. Each key
 * found is decoded by a string or List<AdSlot> adapter, and a bit mask records which fields were
 * read. If both were read, the mask is -4 and the constructor runs directly. Otherwise a cached
 * reflective defaults constructor fills the missing fields with "unknown" or an empty list.
 * Writing emits both keys in a fixed order.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfig>() {
    @Volatile
    private var constructorRef: Constructor<AdConfig>? = null

    /**
     * Index 0 is "name" and index 1 is "adPositions", matching the when branches below.
     */
    private val options = JsonReader.Options.of("name", "adPositions")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    /**
     * Nested AdSlot elements are decoded by whatever adapter the Moshi instance supplies for
     * AdSlot.
     */
    private val listOfAdSlotAdapter = moshi.adapter<List<AdSlot>>(Types.newParameterizedType(List::class.java, AdSlot::class.java), emptySet(), "adSlot")

    override fun toString(): String = "GeneratedJsonAdapter(AdConfig)"

    override fun fromJson(reader: JsonReader): AdConfig {
        var name: String? = null
        var adSlots: List<AdSlot>? = null
        // Each cleared bit marks a field that was read; bits still set fall back to the constructor defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // Error messages name both the property (adSlot) and the JSON key
                    // (adPositions), since they differ; an explicit JSON null throws instead of
                    // defaulting.
                    adSlots = listOfAdSlotAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adSlot", "adPositions", reader)
                    mask = mask and 2.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only a mask of -4, with both bits cleared, allows the direct call. For example, a
        // missing "adPositions" leaves the mask at -3.
        if (mask == -4) {
            return AdConfig(name as String, adSlots as List<AdSlot>)
        }
        val constructor = constructorRef
            ?: AdConfig::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Set bits tell the synthetic constructor to ignore the null placeholders and apply the
        // defaults.
        return constructor.newInstance(name, adSlots, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AdConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("adPositions")
        listOfAdSlotAdapter.toJson(writer, value.adSlot)
        writer.endObject()
    }
}
