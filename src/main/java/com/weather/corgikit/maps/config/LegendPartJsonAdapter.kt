/*
 * Reads and writes LegendPart as JSON through Moshi, delegating each field to a child adapter
 * resolved once from the Moshi instance. fromJson matches keys by their index in options, records
 * each value in a local, and clears one bit of an int mask for every optional key it sees. If all
 * optional keys were present it calls the primary constructor directly. Otherwise it calls the
 * Kotlin synthetic defaults constructor, looked up by reflection and cached, so that keys left out
 * fall back to their declared defaults. toJson writes all eight keys in a fixed order.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.utils.GradientStop
import kotlinx.collections.immutable.ImmutableList
import java.lang.reflect.Constructor

class LegendPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LegendPart>() {
    /**
     * selectName returns a key's position in this list, and the when branches and mask bits in
     * fromJson depend on that position, so reordering or inserting keys means changing all three
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "colors",
            "labelsNoUnits",
            "labelsImperial",
            "labelsMetric",
            "hybridMapping",
            "barWidth",
            "barBorderColor",
            "image",
        )

    private val immutableListOfGradientStopAdapter: JsonAdapter<ImmutableList<GradientStop>> =
        moshi.adapter(Types.newParameterizedType(
                ImmutableList::class.java,
                GradientStop::class.java,
            ), emptySet(), "colors")

    /**
     * One adapter serves all three label keys, and two adapters are shared further down, because
     * child adapters are chosen by type, not by key.
     */
    private val nullableImmutableListOfStringAdapter: JsonAdapter<ImmutableList<String>?> =
        moshi.adapter(Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ), emptySet(), "labelsNoUnits")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "hybridMapping")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "barWidth")

    /**
     * Reads and writes both the barBorderColor and image keys; JSON key barBorderColor maps to the
     * property barBorderColorString.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "barBorderColorString")

    @Volatile
    private var constructorRef: Constructor<LegendPart>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LegendPart)"

    override fun fromJson(reader: JsonReader): LegendPart {
        // Starts with every bit set; keys at indices 1–7 clear bits 1–7 (labelsNoUnits through
        // image), so a bit still set marks a parameter to default, while bit 0 for colors is never
        // cleared.
        var mask = -1
        reader.beginObject()

        // Each local stays null until its key appears; a repeated key overwrites the earlier
        // value.
        var colors: ImmutableList<GradientStop>? = null
        var labelsNoUnits: ImmutableList<String>? = null
        var labelsImperial: ImmutableList<String>? = null
        var labelsMetric: ImmutableList<String>? = null
        var hybridMapping: String? = null
        var barWidth: Double? = null
        var barBorderColor: String? = null
        var image: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for colors throws here, while a missing colors key is caught
                // only after the loop.
                0 -> colors =
                    immutableListOfGradientStopAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("colors", "colors", reader)
                1 -> {
                    labelsNoUnits = nullableImmutableListOfStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit JSON null is
                    // kept as null rather than replaced by a default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    labelsImperial = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    labelsMetric = nullableImmutableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // Null is rejected before the bit is cleared, so bit 4 is clear only when
                    // hybridMapping holds a non-null string.
                    hybridMapping =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hybridMapping", "hybridMapping", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    barWidth = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    barBorderColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff01 means bits 1–7 are all clear, i.e. every optional key was present; for JSON
        // with only colors and hybridMapping the mask is 0xffffffef and the else branch runs.
        if (mask == 0xffffff01.toInt()) {
            // The hybridMapping cast holds here because bit 4 is clear, which step 4 allows only
            // after a non-null read.
            return LegendPart(
                colors = colors ?: throw Util.missingProperty("colors", "colors", reader),
                labelsNoUnits = labelsNoUnits,
                labelsImperial = labelsImperial,
                labelsMetric = labelsMetric,
                hybridMapping = hybridMapping as String,
                barWidth = barWidth,
                barBorderColorString = barBorderColor,
                image = image,
            )
        } else {
            // The synthetic constructor takes the eight values plus the int mask and a marker; for
            // each set bit whose parameter declares a default, Kotlin computes that default and
            // ignores the null passed in.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<LegendPart>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor =
                    LegendPart::class.java.getDeclaredConstructor(
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        ImmutableList::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                this.constructorRef = localConstructor
            }
            // colors is checked again because this path can be reached without it; the final null
            // fills the marker slot.
            return localConstructor.newInstance(
                colors ?: throw Util.missingProperty("colors", "colors", reader),
                labelsNoUnits,
                labelsImperial,
                labelsMetric,
                hybridMapping,
                barWidth,
                barBorderColor,
                image,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LegendPart?,
    ) {
        // A null value is refused here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All keys are always named; a null optional value goes through nullValue, which the
        // writer may drop with its name depending on its serializeNulls setting.
        writer.beginObject()
        writer.name("colors")
        immutableListOfGradientStopAdapter.toJson(writer, value_.colors)
        writer.name("labelsNoUnits")
        nullableImmutableListOfStringAdapter.toJson(writer, value_.labelsNoUnits)
        writer.name("labelsImperial")
        nullableImmutableListOfStringAdapter.toJson(writer, value_.labelsImperial)
        writer.name("labelsMetric")
        nullableImmutableListOfStringAdapter.toJson(writer, value_.labelsMetric)
        writer.name("hybridMapping")
        stringAdapter.toJson(writer, value_.hybridMapping)
        writer.name("barWidth")
        nullableDoubleAdapter.toJson(writer, value_.barWidth)
        writer.name("barBorderColor")
        nullableStringAdapter.toJson(writer, value_.barBorderColorString)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
