/*
 * Converts DeconflictConfigData to and from a JSON object holding two string lists, adSlots and
 * pageKeys. fromJson matches each key against a fixed option table, decodes both lists through one
 * shared list adapter, and clears one bit of a mask for each field it reads. If both fields were
 * read, the plain constructor is called; otherwise the mask goes to a reflective constructor that
 * is looked up once and then cached. toJson always writes both keys, in a fixed order.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeconflictConfigDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeconflictConfigData>() {
    /**
     * The order sets the indices that selectName returns: 0 for adSlots and 1 for pageKeys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adSlots", "pageKeys")

    /**
     * A single adapter serves both fields because both are List<String>.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "adSlots")

    @Volatile
    private var constructorRef: Constructor<DeconflictConfigData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DeconflictConfigData)"

    override fun fromJson(reader: JsonReader): DeconflictConfigData {
        reader.beginObject()
        var adSlots: List<String>? = null
        var pageKeys: List<String>? = null
        // All bits start set; reading adSlots clears bit 0 and reading pageKeys clears bit 1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, both name and value, so extra fields in the input
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of counting as an absent field.
                    adSlots = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adSlots", "adSlots", reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    pageKeys = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageKeys", "pageKeys", reader)
                    mask0 = mask0 and (0x2.inv())
                }
            }
        }
        reader.endObject()

        // 0xfffffffc is -1 with its two low bits cleared, so this branch runs only when both
        // fields were read; with only adSlots present the mask is 0xfffffffe and the else branch
        // runs.
        if (mask0 == 0xfffffffc.toInt()) {
            return DeconflictConfigData(
                adSlots = adSlots as List<String>,
                pageKeys = pageKeys as List<String>,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that fills in defaults.
            val localConstructor = constructorRef ?: DeconflictConfigData::class.java.getDeclaredConstructor(
                MutableList::class.java,
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Absent fields are passed as null, and the bits still set in the mask mark those
            // parameters to be defaulted; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                adSlots,
                pageKeys,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeconflictConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adSlots")
        listOfStringAdapter.toJson(writer, value_.adSlots)
        writer.name("pageKeys")
        listOfStringAdapter.toJson(writer, value_.pageKeys)
        writer.endObject()
    }
}
