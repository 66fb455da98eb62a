/*
 * Converts GraphType objects to and from JSON with Moshi, handing each property to a child adapter
 * taken from the Moshi instance at construction. Reading matches keys against a fixed options
 * table, keeps each value in a local, and records which keys were seen in a bit mask. Writing
 * emits every property in a fixed order. When every key except barColors was read, the public
 * constructor is called directly; otherwise a reflectively found constructor that takes the mask
 * supplies defaults, and that constructor is cached after its first lookup.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList

class GraphTypeJsonAdapter(moshi: Moshi) : JsonAdapter<GraphType>() {

    /**
     * Positions in this table are the indices selectName returns in fromJson, so reordering
     * entries means renumbering the when branches; the JSON key is y-axis while the property is
     * yAxis.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "y-axis",
        "name",
        "barSpacing",
        "insightType",
        "insightText",
        "barColors",
        "pillLabel",
        "pillLabelSub",
        "style",
    )

    private val immutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                ImmutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "yAxis",
        )

    private val graphNameAdapter: JsonAdapter<GraphName> =
        moshi.adapter(GraphName::class.java, emptySet(), "name")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "barSpacing")

    /**
     * Returns null for a JSON null, whereas results from stringAdapter are null-checked and
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "insightType")

    private val nullableInsightTextAdapter: JsonAdapter<InsightText?> =
        moshi.adapter(InsightText::class.java, emptySet(), "insightText")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "barColors",
        )

    /**
     * Shared by pillLabel and pillLabelSub, since both are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "pillLabel")

    private val graphStyleAdapter: JsonAdapter<GraphStyle> =
        moshi.adapter(GraphStyle::class.java, emptySet(), "style")

    @Volatile
    private var constructorRef: Constructor<GraphType>? = null

    override fun fromJson(reader: JsonReader): GraphType {
        // Every bit starts set, and reading a key clears its bit (0x1 for y-axis up to 0x100 for
        // style), so the bits still set mark properties absent from the JSON.
        var mask0 = -1
        var yAxis: ImmutableList<String>? = null
        var name: GraphName? = null
        // Starts at 0.0 rather than null because it is passed to a primitive double parameter,
        // which reflective invocation cannot fill with null.
        var barSpacing: Double? = 0.0
        var insightType: String? = null
        var insightText: InsightText? = null
        var barColors: Map<String, String>? = null
        var pillLabel: String? = null
        var pillLabelSub: String? = null
        var style: GraphStyle? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                8 -> {
                    style = graphStyleAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails at once instead of being
                    // treated as absent.
                    if (style == null) {
                        throw Util.unexpectedNull("style", "style", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                    continue
                }
                0 -> {
                    yAxis = immutableListOfStringAdapter.fromJson(reader)
                    if (yAxis == null) {
                        throw Util.unexpectedNull("yAxis", "y-axis", reader)
                    }
                    mask0 = mask0 and 0x0001.inv()
                    continue
                }
                1 -> {
                    name = graphNameAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0x0002.inv()
                    continue
                }
                2 -> {
                    barSpacing = doubleAdapter.fromJson(reader)
                    if (barSpacing == null) {
                        throw Util.unexpectedNull("barSpacing", "barSpacing", reader)
                    }
                    mask0 = mask0 and 0x0004.inv()
                    continue
                }
                3 -> {
                    // JSON null is accepted here and the bit is still cleared, so an explicit null
                    // is kept rather than replaced by a default.
                    insightType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                    continue
                }
                4 -> {
                    insightText = nullableInsightTextAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0010.inv()
                    continue
                }
                5 -> {
                    barColors = mapOfStringStringAdapter.fromJson(reader)
                    if (barColors == null) {
                        throw Util.unexpectedNull("barColors", "barColors", reader)
                    }
                    // Unlike the other branches, this one leaves bit 0x20 set; presence of
                    // barColors is enforced by the missingProperty checks below instead.
                    continue
                }
                6 -> {
                    pillLabel = stringAdapter.fromJson(reader)
                    if (pillLabel == null) {
                        throw Util.unexpectedNull("pillLabel", "pillLabel", reader)
                    }
                    mask0 = mask0 and 0x0040.inv()
                    continue
                }
                7 -> {
                    pillLabelSub = stringAdapter.fromJson(reader)
                    if (pillLabelSub == null) {
                        throw Util.unexpectedNull("pillLabelSub", "pillLabelSub", reader)
                    }
                    mask0 = mask0 and 0x0080.inv()
                    continue
                }
                else -> continue
            }
        }
        reader.endObject()
        // 0xFFFFFE20 is the mask with bits 0x1 to 0x10 and 0x40 to 0x100 cleared, meaning every
        // key except barColors was read. For example, JSON lacking only insightText also keeps
        // 0x10 set, giving 0xFFFFFE30 and taking the reflective path.
        return if (mask0 == 0xFFFFFE20.toInt()) {
            GraphType(
                yAxis = yAxis!!,
                name = name!!,
                barSpacing = barSpacing!!,
                insightType = insightType,
                insightText = insightText,
                barColors = barColors ?: throw Util.missingProperty("barColors", "barColors", reader),
                pillLabel = pillLabel!!,
                pillLabelSub = pillLabelSub!!,
                style = style!!,
            )
        } else {
            // Copying into a local means the volatile field is read once per call.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Parameter types follow GraphType's properties in order, then the Int mask and
                // the Kotlin default-arguments marker; changing GraphType's constructor requires
                // changing this list.
                localConstructor = GraphType::class.java.getDeclaredConstructor(
                    ImmutableList::class.java,
                    GraphName::class.java,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    InsightText::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                    GraphStyle::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }
            // Absent properties arrive as null, or 0.0 for barSpacing, with their mask bit set, so
            // the constructor substitutes its declared defaults; the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                yAxis,
                name,
                barSpacing,
                insightType,
                insightText,
                barColors
                    ?: throw Util.missingProperty("barColors", "barColors", reader),
                pillLabel,
                pillLabelSub,
                style,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GraphType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, including insightType and
        // insightText when null, so unless the writer drops nulls, output read back by fromJson
        // takes the direct constructor path.
        writer.beginObject()
        writer.name("y-axis")
        immutableListOfStringAdapter.toJson(writer, value_.yAxis)
        writer.name("name")
        graphNameAdapter.toJson(writer, value_.name)
        writer.name("barSpacing")
        doubleAdapter.toJson(writer, value_.barSpacing)
        writer.name("insightType")
        nullableStringAdapter.toJson(writer, value_.insightType)
        writer.name("insightText")
        nullableInsightTextAdapter.toJson(writer, value_.insightText)
        writer.name("barColors")
        mapOfStringStringAdapter.toJson(writer, value_.barColors)
        writer.name("pillLabel")
        stringAdapter.toJson(writer, value_.pillLabel)
        writer.name("pillLabelSub")
        stringAdapter.toJson(writer, value_.pillLabelSub)
        writer.name("style")
        graphStyleAdapter.toJson(writer, value_.style)
        writer.endObject()
    }

    /**
     * The initial capacity of 31 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("GraphType").append(')')
    }
}
