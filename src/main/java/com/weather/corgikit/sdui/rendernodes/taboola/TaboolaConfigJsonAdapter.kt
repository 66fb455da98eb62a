/*
 * Converts TaboolaConfig to and from JSON objects through Moshi. fromJson reads each known key
 * into a local variable, skips unknown keys, and rejects an explicit null for any of the five
 * required strings. A required key that is absent is reported only after the whole object is read.
 * The bit mask records whether indexId appeared and so picks the plain constructor or the cached
 * default-argument constructor. toJson writes all six keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaboolaConfigJsonAdapter(moshi: Moshi) : JsonAdapter<TaboolaConfig>() {
    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches 0 to 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mode", "placement", "pageUrl", "pageType", "placementType", "indexId")
    /**
     * The adapter's own result type allows null, which is why each required field below checks for
     * it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "indexId")
    @Volatile
    private var constructorRef: Constructor<TaboolaConfig>? = null
    override fun fromJson(reader: JsonReader): TaboolaConfig {
        var mode: String? = null
        var placement: String? = null
        var pageUrl: String? = null
        var pageType: String? = null
        var placementType: String? = null
        var indexId: String? = null
        // Bit 5 is cleared once indexId was read; a set bit lets the constructor use the default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, which is then skipped along with its
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here with unexpectedNull, while a missing key fails
                // later with missingProperty.
                0 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
                1 -> placement = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placement", "placement", reader)
                2 -> pageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageUrl", "pageUrl", reader)
                3 -> pageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageType", "pageType", reader)
                4 -> placementType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placementType", "placementType", reader)
                5 -> {
                    // An explicit null is accepted and still clears the bit, so null is passed on
                    // instead of the default.
                    indexId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // If indexId was present, mask0 is -1 with only bit 5 cleared and matches, so the full
        // constructor is called; if it was absent, mask0 stays -1 and the branch below is taken.
        return if (mask0 == 0xffffffdf.toInt()) {
            TaboolaConfig(mode = mode ?: throw Util.missingProperty("mode", "mode", reader), placement = placement ?: throw Util.missingProperty("placement", "placement", reader), pageUrl = pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader), pageType = pageType ?: throw Util.missingProperty("pageType", "pageType", reader), placementType = placementType ?: throw Util.missingProperty("placementType", "placementType", reader), indexId = indexId)
        } else {
            // The constructor lookup is stored in the volatile field, so later calls reuse it; two
            // threads may both look it up before it is stored.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<TaboolaConfig> = this.constructorRef ?: TaboolaConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 with bit 5 set tells the constructor to use indexId's default, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(mode ?: throw Util.missingProperty("mode", "mode", reader), placement ?: throw Util.missingProperty("placement", "placement",reader), pageUrl ?: throw Util.missingProperty("pageUrl", "pageUrl", reader), pageType ?: throw Util.missingProperty("pageType", "pageType", reader), placementType ?: throw Util.missingProperty("placementType","placementType", reader), indexId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TaboolaConfig?) {
        if (value == null) {
            // Null input is refused here; callers that need null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mode")
        stringAdapter.toJson(writer, value.mode)
        writer.name("placement")
        stringAdapter.toJson(writer, value.placement)
        writer.name("pageUrl")
        stringAdapter.toJson(writer, value.pageUrl)
        writer.name("pageType")
        stringAdapter.toJson(writer, value.pageType)
        writer.name("placementType")
        stringAdapter.toJson(writer, value.placementType)
        writer.name("indexId")
        nullableStringAdapter.toJson(writer, value.indexId)
        writer.endObject()
    }

    /**
     * The capacity 35 equals the length of the finished text, 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TaboolaConfig").append(')')
    }
}
