/*
 * Converts SduiKitPrefetchFeature.Config.PageConfig to and from a JSON object with pageName and
 * viewDatas keys. fromJson marks each key it reads in a bit mask. It calls the constructor
 * directly when both keys are present, and otherwise calls a cached reflective constructor with
 * the mask so that absent properties take their defaults. toJson writes both keys back.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SduiKitPrefetchFeature_Config_PageConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<SduiKitPrefetchFeature.Config.PageConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pageName", "viewDatas")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, setOf(), "pageName")

    /**
     * Non-null list type: a JSON null for viewDatas raises unexpectedNull, while a missing key
     * falls to the constructor default.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
            "viewDatas")

    @Volatile
    private var constructorRef: Constructor<SduiKitPrefetchFeature.Config.PageConfig>? = null

    override fun toString(): String = buildString(62) { append("GeneratedJsonAdapter(").append("SduiKitPrefetchFeature.Config.PageConfig").append(')') }

    override fun fromJson(reader: JsonReader): SduiKitPrefetchFeature.Config.PageConfig {
        var pageName: String? = null
        var viewDatas: List<String>? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pageName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    viewDatas = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("viewDatas", "viewDatas", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // An unknown key is skipped together with its value, so extra JSON fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0x1 and 0x2 cleared, meaning both keys were read and viewDatas is
        // non-null. Example: only pageName present gives mask0 = -2 and takes the reflective path.
        if (mask0 == -4) {
            return SduiKitPrefetchFeature.Config.PageConfig(pageName, viewDatas as List<String>)
        }
        // Reused across calls once found; the signature ends with the int mask and the marker type
        // that the default-argument constructor expects.
        val localConstructor: Constructor<SduiKitPrefetchFeature.Config.PageConfig> =
                this.constructorRef
                ?: SduiKitPrefetchFeature.Config.PageConfig::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(pageName, viewDatas, mask0, null)
    }

    /**
     * Null input throws; wrap with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: SduiKitPrefetchFeature.Config.PageConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageName")
        nullableStringAdapter.toJson(writer, value_.pageName)
        writer.name("viewDatas")
        listOfStringAdapter.toJson(writer, value_.viewDatas)
        writer.endObject()
    }
}
