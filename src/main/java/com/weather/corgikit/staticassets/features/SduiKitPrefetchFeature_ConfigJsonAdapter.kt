/*
 * Converts SduiKitPrefetchFeature.Config to and from a JSON object with name, description and
 * pages keys. fromJson tracks the keys it sees in a bit mask. When all three keys appear it uses
 * the plain constructor; otherwise it uses a cached reflective default-argument constructor and
 * passes it the mask. toJson writes the three keys back, encoding pages with the PageConfig list
 * adapter that Moshi supplies.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SduiKitPrefetchFeature_ConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<SduiKitPrefetchFeature.Config>() {
    /**
     * The indexes 0 to 2 returned by selectName follow this order and must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "pages")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, setOf(), "name")

    /**
     * Non-null list type: fromJson rejects a JSON null for pages, while an absent pages key is
     * left to the constructor default.
     */
    private val listOfPageConfigAdapter: JsonAdapter<List<SduiKitPrefetchFeature.Config.PageConfig>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            SduiKitPrefetchFeature.Config.PageConfig::class.java), setOf(), "pages")

    @Volatile
    private var constructorRef: Constructor<SduiKitPrefetchFeature.Config>? = null

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("SduiKitPrefetchFeature.Config").append(')') }

    override fun fromJson(reader: JsonReader): SduiKitPrefetchFeature.Config {
        var name: String? = null
        var description: String? = null
        var pages: List<SduiKitPrefetchFeature.Config.PageConfig>? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    pages = listOfPageConfigAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("pages", "pages", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // An unknown key is neither consumed nor matched, so both its name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0x1, 0x2 and 0x4 cleared, so all three keys were present and the cast
        // of pages cannot see null. If pages is missing, 0x4 stays set and the reflective call
        // passes null for it.
        if (mask0 == -8) {
            return SduiKitPrefetchFeature.Config(name, description,
                    pages as List<SduiKitPrefetchFeature.Config.PageConfig>)
        }
        // Cached after the first lookup; the signature is the three properties, then the int mask,
        // then the marker type.
        val localConstructor: Constructor<SduiKitPrefetchFeature.Config> = this.constructorRef
                ?: SduiKitPrefetchFeature.Config::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(name, description, pages, mask0, null)
    }

    /**
     * A null Config throws here rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SduiKitPrefetchFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("pages")
        listOfPageConfigAdapter.toJson(writer, value_.pages)
        writer.endObject()
    }
}
