/*
 * Reads and writes UILook as a JSON object with Moshi, with one delegate adapter per value type
 * shared across fields. fromJson gathers each recognised name into a local and records in a bit
 * mask which of the twelve defaulted properties appeared. It then calls the primary constructor if
 * all twelve were present, or otherwise the Kotlin defaults constructor, looked up once by
 * reflection and cached, so absent properties take their declared defaults. subTabs has no
 * default, so it must appear on both paths. toJson writes all thirteen properties in a fixed
 * order.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UILookJsonAdapter(moshi: Moshi) : JsonAdapter<UILook>() {
    /**
     * Index order here is what selectName returns and what the when branches in fromJson match on,
     * so adding or reordering a name means updating those branches and the mask bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("linesColor", "sourcTextColor",
        "backgroundColor", "dialProgressColor", "scale", "source", "title", "textColor",
        "dialBackgroundColor", "titleColor", "chartTitle", "hasSubtabs", "subTabs")

    /**
     * One String adapter serves all eleven string properties; the trailing name only labels the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "linesColor")

    /**
     * Uses the primitive boolean type to match the Boolean property in the constructor signatures.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasSubtabs")

    private val subTabsAdapter: JsonAdapter<SubTabs> = moshi.adapter(SubTabs::class.java, emptySet(), "subTabs")

    /**
     * Filled on the first fromJson call that needs defaults; Volatile makes a stored constructor
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UILook>? = null

    override fun toString(): String {
        // The capacity of 28 is exactly the length of the text appended.
        return buildString(28) { append("GeneratedJsonAdapter(UILook)") }
    }

    override fun fromJson(reader: JsonReader): UILook {
        var linesColor: String? = null
        var sourcTextColor: String? = null
        var backgroundColor: String? = null
        var dialProgressColor: String? = null
        var scale: String? = null
        var source: String? = null
        var title: String? = null
        var textColor: String? = null
        var dialBackgroundColor: String? = null
        var titleColor: String? = null
        var chartTitle: String? = null
        // Starts as false rather than null because args[11] feeds a primitive boolean parameter,
        // and reflection rejects null for a primitive even when the mask tells the constructor to
        // ignore it.
        var hasSubtabs: Boolean? = false
        var subTabs: SubTabs? = null

        // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped along with their values; a repeated name
            // simply overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    linesColor = stringAdapter.fromJson(reader)

                    // An explicit JSON null is rejected with an error rather than treated as
                    // absent, so null never reaches the defaults logic.
                    if (linesColor == null) {
                        throw Util.unexpectedNull("linesColor", "linesColor", reader)
                    }

                    // Clears bit 0; bits 0 to 11 follow the property order, so linesColor is 1 and
                    // chartTitle is 2048.
                    mask = mask and 1.inv()
                }

                1 -> {
                    sourcTextColor = stringAdapter.fromJson(reader)

                    if (sourcTextColor == null) {
                        throw Util.unexpectedNull("sourcTextColor", "sourcTextColor", reader)
                    }

                    mask = mask and 2.inv()
                }

                2 -> {
                    backgroundColor = stringAdapter.fromJson(reader)

                    if (backgroundColor == null) {
                        throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                    }

                    mask = mask and 4.inv()
                }

                3 -> {
                    dialProgressColor = stringAdapter.fromJson(reader)

                    if (dialProgressColor == null) {
                        throw Util.unexpectedNull("dialProgressColor", "dialProgressColor", reader)
                    }

                    mask = mask and 8.inv()
                }

                4 -> {
                    scale = stringAdapter.fromJson(reader)

                    if (scale == null) {
                        throw Util.unexpectedNull("scale", "scale", reader)
                    }

                    mask = mask and 16.inv()
                }

                5 -> {
                    source = stringAdapter.fromJson(reader)

                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }

                    mask = mask and 32.inv()
                }

                6 -> {
                    title = stringAdapter.fromJson(reader)

                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }

                    mask = mask and 64.inv()
                }

                7 -> {
                    textColor = stringAdapter.fromJson(reader)

                    if (textColor == null) {
                        throw Util.unexpectedNull("textColor", "textColor", reader)
                    }

                    mask = mask and 128.inv()
                }

                8 -> {
                    dialBackgroundColor = stringAdapter.fromJson(reader)

                    if (dialBackgroundColor == null) {
                        throw Util.unexpectedNull("dialBackgroundColor", "dialBackgroundColor", reader)
                    }

                    mask = mask and 256.inv()
                }

                9 -> {
                    titleColor = stringAdapter.fromJson(reader)

                    if (titleColor == null) {
                        throw Util.unexpectedNull("titleColor", "titleColor", reader)
                    }

                    mask = mask and 512.inv()
                }

                10 -> {
                    chartTitle = stringAdapter.fromJson(reader)

                    if (chartTitle == null) {
                        throw Util.unexpectedNull("chartTitle", "chartTitle", reader)
                    }

                    mask = mask and 1024.inv()
                }

                11 -> {
                    hasSubtabs = this.booleanAdapter.fromJson(reader)

                    if (hasSubtabs == null) {
                        throw Util.unexpectedNull("hasSubtabs", "hasSubtabs", reader)
                    }

                    mask = mask and 2048.inv()
                }

                // subTabs clears no bit because it has no default and is not counted in the mask.
                12 -> {
                    subTabs = subTabsAdapter.fromJson(reader)

                    if (subTabs == null) {
                        throw Util.unexpectedNull("subTabs", "subTabs", reader)
                    }

                } else -> {
                }
            }
        }

        reader.endObject()
        // -4096 is -1 with its low twelve bits cleared, meaning all twelve defaulted properties
        // were read; for example, a JSON object with only linesColor and subTabs leaves mask at -2
        // and takes the reflective path instead.
        if (mask == -4096) {

            // Each of these is non-null here, since its cleared bit means its case ran and passed
            // the null check.
            val linesColorValue = linesColor!!
            val sourcTextColorValue = sourcTextColor!!
            val backgroundColorValue = backgroundColor!!
            val dialProgressColorValue = dialProgressColor!!
            val scaleValue = scale!!
            val sourceValue = source!!
            val titleValue = title!!
            val textColorValue = textColor!!
            val dialBackgroundColorValue = dialBackgroundColor!!
            val titleColorValue = titleColor!!
            val chartTitleValue = chartTitle!!
            val hasSubtabsValue = hasSubtabs!!
            // The mask cannot show whether subTabs was present, so it is checked separately on
            // this path and again below.
            if (subTabs == null) {
                throw Util.missingProperty("subTabs", "subTabs", reader)
            } else {
                val subTabsValue = subTabs
                return UILook(
                    linesColorValue,
                    sourcTextColorValue,
                    backgroundColorValue,
                    dialProgressColorValue,
                    scaleValue,
                    sourceValue,
                    titleValue,
                    textColorValue,
                    dialBackgroundColorValue,
                    titleColorValue,
                    chartTitleValue,
                    hasSubtabsValue,
                    subTabsValue
                )
            }
        }

        // Copies the field once so the null check and later use see the same reference.
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // Signature of the Kotlin defaults constructor: the thirteen properties, then an int
            // bit mask of parameters to default, then the marker type that keeps it distinct from
            // the primary constructor.
            localConstructor = UILook::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType!!,
                SubTabs::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }

        if (subTabs == null) {
            throw Util.missingProperty("subTabs", "subTabs", reader)
        } else {
            // Fifteen slots: thirteen properties, the mask, and the marker.
            val args = arrayOfNulls<Any>(15)
            // Set bits tell the defaults constructor to ignore the passed value and use the
            // declared default, so the null strings left for absent names are never used.
            val defaultsMask = mask
            args[0] = linesColor
            args[1] = sourcTextColor
            args[2] = backgroundColor
            args[3] = dialProgressColor
            args[4] = scale
            args[5] = source
            args[6] = title
            args[7] = textColor
            args[8] = dialBackgroundColor
            args[9] = titleColor
            args[10] = chartTitle
            args[11] = hasSubtabs
            args[12] = subTabs
            args[13] = defaultsMask
            // The marker parameter is passed as null; only its type matters for picking the
            // constructor.
            args[14] = null
            val result: UILook =
                localConstructor!!.newInstance(*args) as UILook
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: UILook?) {
        // Null input is refused outright; nullSafe() is needed to write JSON null for a missing
        // UILook.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every property is written, including empty-string defaults, using the same names
            // fromJson reads, so output read back by fromJson takes the all-present path.
            writer.beginObject()
            writer.name("linesColor")
            this.stringAdapter.toJson(writer, value_.linesColor)
            writer.name("sourcTextColor")
            this.stringAdapter.toJson(writer, value_.sourcTextColor)
            writer.name("backgroundColor")
            this.stringAdapter.toJson(writer, value_.backgroundColor)
            writer.name("dialProgressColor")
            this.stringAdapter.toJson(writer, value_.dialProgressColor)
            writer.name("scale")
            this.stringAdapter.toJson(writer, value_.scale)
            writer.name("source")
            this.stringAdapter.toJson(writer, value_.source)
            writer.name("title")
            this.stringAdapter.toJson(writer, value_.title)
            writer.name("textColor")
            this.stringAdapter.toJson(writer, value_.textColor)
            writer.name("dialBackgroundColor")
            this.stringAdapter.toJson(writer, value_.dialBackgroundColor)
            writer.name("titleColor")
            this.stringAdapter.toJson(writer, value_.titleColor)
            writer.name("chartTitle")
            this.stringAdapter.toJson(writer, value_.chartTitle)
            writer.name("hasSubtabs")
            this.booleanAdapter.toJson(writer, value_.hasSubtabs)
            writer.name("subTabs")
            this.subTabsAdapter.toJson(writer, value_.subTabs)
            writer.endObject()
        }
    }
}
