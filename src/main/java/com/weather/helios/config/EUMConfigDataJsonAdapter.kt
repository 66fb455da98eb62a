/*
 * Reads and writes EUMConfigData as a JSON object with two string-list fields. fromJson records in
 * a bit mask which fields it read. When both were read, it calls the constructor directly.
 * Otherwise it calls the synthetic defaults constructor through reflection, so Kotlin fills in the
 * missing fields.
 */
package com.weather.helios.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EUMConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<EUMConfigData>() {
    /**
     * Names match by index: 0 is includeAdKvsKeys and 1 is includeAdKvsValues, as in the when
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "includeAdKvsKeys",
            "includeAdKvsValues"
        )
    /**
     * Both fields share this one adapter, and the last argument only names the property in error
     * messages.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(),
            "kvsKeyConfig"
        )

    /**
     * Looked up on the first partial object and then reused; if two threads race, the lookup only
     * repeats.
     */
    @Volatile
    private var constructorRef: Constructor<EUMConfigData>? = null
    override fun toString(): String = "GeneratedJsonAdapter(EUMConfigData)"

    override fun fromJson(reader: JsonReader): EUMConfigData {
        var kvsKeyConfig: List<String>? = null
        var kvsValueConfig: List<String>? = null
        reader.beginObject()
        // All bits start set, and reading a field clears its bit, so bit 0 or bit 1 still set
        // means that field is missing.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of taking the default.
                    kvsKeyConfig = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("kvsKeyConfig", "includeAdKvsKeys", reader)
                    // Unset the bit for kvsKeyConfig
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    kvsValueConfig = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("kvsValueConfig", "includeAdKvsValues", reader)
                    // Unset the bit for kvsValueConfig
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: if only includeAdKvsKeys is present, the mask is 0xfffffffe, so the reflective
        // branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are present, invoke the constructor
            // directly
            return EUMConfigData(
                kvsKeyConfig = kvsKeyConfig as List<String>,
                kvsValueConfig = kvsValueConfig as List<String>,
            )
        } else {
            // Passing the mask makes the constructor replace the nulls of fields that were not
            // read with their defaults.
            val localConstructor: Constructor<EUMConfigData> = this.constructorRef ?:
                    EUMConfigData::class.java.getDeclaredConstructor(MutableList::class.java,
                    MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(kvsKeyConfig, kvsValueConfig, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EUMConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both fields are always written, so reading the output back takes the direct-constructor
        // path.
        writer.beginObject()
        writer.name("includeAdKvsKeys")
        listOfStringAdapter.toJson(writer, value_.kvsKeyConfig)
        writer.name("includeAdKvsValues")
        listOfStringAdapter.toJson(writer, value_.kvsValueConfig)
        writer.endObject()
    }
}
