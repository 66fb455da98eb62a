/*
 * Reads and writes AdditionalSubtabInfo as a JSON object with one nested overrideColorStyle field,
 * which it decodes through Moshi's adapter for that type. fromJson records in a bitmask whether
 * the field appeared. It calls the plain constructor when the field is present and otherwise calls
 * the reflective defaults constructor.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.viewdata.AdditionalSubtabInfo.OverrideColorStyle
import java.lang.reflect.Constructor

class AdditionalSubtabInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalSubtabInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "overrideColorStyle"
    )

    private val nullableOverrideColorStyleAdapter: JsonAdapter<OverrideColorStyle?> =
        moshi.adapter(
            OverrideColorStyle::class.java,
            emptySet(),
            "overrideColorStyle"
        )

    @Volatile
    private var constructorRef: Constructor<AdditionalSubtabInfo>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AdditionalSubtabInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): AdditionalSubtabInfo {
        var overrideColorStyle: OverrideColorStyle? = null
        // All bits start set; bit 0 stands for overrideColorStyle and is cleared once that name is
        // read, even if its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    overrideColorStyle = nullableOverrideColorStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 is -1 with bit 0 cleared, meaning the field was present, so the Kotlin default is not
        // needed.
        return if (mask0 == -2) {
            AdditionalSubtabInfo(overrideColorStyle)
        } else {
            // The lookup runs only when no constructor has been cached yet; threads racing on the
            // volatile field may each look it up, and all get the same constructor.
            var constructorRef = constructorRef
            if (constructorRef == null) {
                constructorRef = AdditionalSubtabInfo::class.java.getDeclaredConstructor(
                    OverrideColorStyle::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            }
            // Bit 0 still set in mask0 makes the constructor use the Kotlin default for
            // overrideColorStyle; the marker slot takes null.
            constructorRef.newInstance(
                overrideColorStyle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdditionalSubtabInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("overrideColorStyle")
        nullableOverrideColorStyleAdapter.toJson(writer, value_.overrideColorStyle)
        writer.endObject()
    }
}
