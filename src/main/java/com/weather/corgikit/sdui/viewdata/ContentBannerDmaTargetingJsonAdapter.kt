/*
 * Converts JSON objects with the keys "dmaCode" and "id" to ContentBannerDmaTargeting values and
 * back through Moshi. fromJson reads each known key with a String adapter and uses bit 0 of a mask
 * to record whether "dmaCode" appeared. When it did, the primary constructor is called. Otherwise
 * a reflective constructor receives the mask, so the class's own default fills dmaCode. That
 * constructor is looked up once and cached in a shared field.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentBannerDmaTargetingJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentBannerDmaTargeting>() {

    /**
     * Filled on the first read that lacks "dmaCode"; volatile so other threads see the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ContentBannerDmaTargeting>? = null

    /**
     * The key order fixes the selectName results: 0 means "dmaCode", 1 means "id".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dmaCode", "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dmaCode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ContentBannerDmaTargeting {
        reader.beginObject()
        var dmaCode: String? = null
        var id: String? = null
        var mask0 = -1

        while (reader.hasNext()) {
            // -1 is an unknown key; its name and value are both skipped, so extra keys are
            // ignored.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    dmaCode = nullableStringAdapter.fromJson(reader)
                    // Manually update mask0 to -2 (~1)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // An explicit JSON null for "id" fails here, while a missing "id" fails only
                    // after the object ends.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
            }
        }
        reader.endObject()
        // The mask starts at -1; reading "dmaCode" clears bit 0, giving -1 and ~1 = -2.
        if (mask0 == -2) {
            return ContentBannerDmaTargeting(dmaCode, id ?: throw Util.missingProperty("id", "id", reader))
        }
        // dmaCode was absent: go through the synthetic defaults constructor
        val localConstructor: Constructor<ContentBannerDmaTargeting> = this.constructorRef
            ?: ContentBannerDmaTargeting::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 is still -1 here, so bit 0 tells the constructor to use the dmaCode default; the
        // final argument is the marker slot.
        return localConstructor.newInstance(
            dmaCode,
            id ?: throw Util.missingProperty("id", "id", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentBannerDmaTargeting?) {
        // Null values are rejected rather than written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("dmaCode")
        nullableStringAdapter.toJson(writer, value_.dmaCode)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentBannerDmaTargeting)"
}
