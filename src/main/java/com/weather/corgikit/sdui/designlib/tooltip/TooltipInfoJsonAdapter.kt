/*
 * Converts TooltipInfo to and from JSON objects with Moshi. fromJson matches each key to its slot
 * in options, skips unknown keys and reads each value with a String or Boolean adapter. It records
 * in a bitmask whether isVisible was present. When isVisible was present it calls the primary
 * constructor; otherwise it calls the reflective default-argument constructor so the declared
 * default applies. toJson always writes all eight keys in a fixed order.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TooltipInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TooltipInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "theme",
        "anchorId",
        "bodyText",
        "direction",
        "titleText",
        "isShowingCloseButton",
        "anchorInfo",
        "isVisible",
    )

    public override fun fromJson(reader: JsonReader): TooltipInfo {
        var theme: String? = null
        var anchorId: String? = null
        var bodyText: String? = null
        var direction: String? = null
        var titleText: String? = null
        var isShowingCloseButton: Boolean? = null
        var anchorInfo: String? = null
        var isVisible: Boolean? = false
        // Every bit set means every defaultable parameter takes its default. Reading isVisible
        // clears bit 7 (value 128): -1 and -129 gives -129.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are discarded, so extra fields in the payload
                    // do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    theme = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here. A missing key is reported after the
                    // loop instead.
                    if (theme == null) throw Util.unexpectedNull("theme", "theme",
                        reader)
                    continue
                }
                1 -> {
                    // Nullable fields accept JSON null, and they stay null when the key is absent.
                    anchorId = this.nullableStringAdapter.fromJson(reader)
                    continue
                }
                2 -> {
                    bodyText = this.nullableStringAdapter.fromJson(reader)
                    continue
                }
                3 -> {
                    direction = this.nullableStringAdapter.fromJson(reader)
                    continue
                }
                4 -> {
                    titleText = this.nullableStringAdapter.fromJson(reader)
                    continue
                }
                5 -> {
                    isShowingCloseButton = this.booleanAdapter.fromJson(reader)
                    if (isShowingCloseButton == null) throw Util.unexpectedNull("isShowingCloseButton",
                        "isShowingCloseButton", reader)
                    continue
                }
                6 -> {
                    anchorInfo = this.nullableStringAdapter.fromJson(reader)
                    continue
                }
                7 -> {
                    isVisible = this.booleanAdapter.fromJson(reader)
                    if (isVisible == null) throw Util.unexpectedNull("isVisible", "isVisible", reader)
                    // Clearing bit 7 tells the default-argument constructor that isVisible was
                    // supplied and must not be replaced by its default.
                    mask0 = mask0 and -129
                    continue
                }
            }
        }
        reader.endObject()
        // Only bit 7 is ever cleared, so -129 means isVisible was read and no default is needed.
        if (mask0 == -129) {
            if (theme == null) throw Util.missingProperty("theme", "theme", reader)
            if (isShowingCloseButton == null) throw Util.missingProperty("isShowingCloseButton",
                "isShowingCloseButton", reader)
            return TooltipInfo(
                theme,
                anchorId,
                bodyText,
                direction,
                titleText,
                isShowingCloseButton,
                anchorInfo,
                isVisible!!
            )
        } else {
            // The synthetic constructor takes the eight fields, an Int mask and a marker
            // parameter. It is looked up once and stored in constructorRef for later calls.
            val localConstructor: Constructor<TooltipInfo> = this.constructorRef ?:
            TooltipInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.java,
                String::class.java,
                Boolean::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The passed isVisible is ignored because its mask bit is still set, and the trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                theme ?: throw Util.missingProperty("theme", "theme", reader),
                anchorId,
                bodyText,
                direction,
                titleText,
                isShowingCloseButton ?: throw
                        Util.missingProperty("isShowingCloseButton",
                            "isShowingCloseButton", reader),
                anchorInfo,
                isVisible,
                mask0,
                null
            )
        }
    }

    /**
     * Each third argument is a field name that Moshi can use when reporting errors from that
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "theme"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "anchorId"
    )

    /**
     * A primitive boolean adapter serves all Boolean fields. Null results are checked at each read
     * site.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isShowingCloseButton"
    )

    @Volatile
    private var constructorRef: Constructor<TooltipInfo>? = null

    /**
     * A null TooltipInfo is rejected outright; callers wanting null output must wrap the adapter
     * with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: TooltipInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("theme")
        this.stringAdapter.toJson(writer, value_.theme)
        writer.name("anchorId")
        this.nullableStringAdapter.toJson(writer, value_.anchorId)
        writer.name("bodyText")
        this.nullableStringAdapter.toJson(writer, value_.bodyText)
        writer.name("direction")
        this.nullableStringAdapter.toJson(writer, value_.direction)
        writer.name("titleText")
        this.nullableStringAdapter.toJson(writer, value_.titleText)
        writer.name("isShowingCloseButton")
        this.booleanAdapter.toJson(writer, value_.isShowingCloseButton)
        writer.name("anchorInfo")
        this.nullableStringAdapter.toJson(writer, value_.anchorInfo)
        writer.name("isVisible")
        this.booleanAdapter.toJson(writer, value_.isVisible)
        writer.endObject()
    }

    /**
     * The 33 passed to buildString is the initial buffer capacity for the fixed adapter
     * description.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("TooltipInfo")
        append(')')
    }
}
