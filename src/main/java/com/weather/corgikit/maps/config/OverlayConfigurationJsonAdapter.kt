/*
 * Converts OverlayConfiguration objects to and from JSON objects through Moshi, handing each field
 * to a per-type adapter built once from the supplied Moshi instance. Reading matches each name
 * against a fixed options table and keeps its value in a local. A bit mask records which of the
 * defaultable fields (id, thumbnail, preview, zoomLevel, animations) appeared. When all of them
 * appeared, the primary constructor is called directly; otherwise a constructor that also takes
 * the mask is looked up once by reflection, cached, and left to fill in the missing ones. Writing
 * emits all eight fields in a fixed order.
 */
package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class OverlayConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OverlayConfiguration>() {
    /**
     * selectName returns the index of a name in this list, so each branch number in fromJson must
     * match that name's position here; reordering or inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "labelTKey",
        "description",
        "analyticsName",
        "thumbnail",
        "preview",
        "zoomLevel",
        "animations",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Used for thumbnail and preview, the only string fields whose reads accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "thumbnail")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "zoomLevel")

    /**
     * The target type is an ImmutableList parameterized by OverlayAnimationConfiguration, so each
     * element is converted through the adapter resolved for that element type.
     */
    private val immutableListOfOverlayAnimationConfigurationAdapter: JsonAdapter<ImmutableList<OverlayAnimationConfiguration>> = i_2.k(
        moshi,
        Types.newParameterizedType(
            ImmutableList::class.java,
            OverlayAnimationConfiguration::class.java
        ), emptySet(), "animations")

    /**
     * Filled on the first read that lacks a defaultable field and reused after that; being
     * volatile, a stored constructor is seen by other threads, and concurrent first reads at most
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OverlayConfiguration>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(OverlayConfiguration)"

    override fun fromJson(reader: JsonReader): OverlayConfiguration {
        var id: String? = null
        var labelTKey: String? = null
        var description: String? = null
        var analyticsName: String? = null
        var thumbnail: String? = null
        var preview: String? = null
        var zoomLevel: Double? = 0.0
        var animations: ImmutableList<OverlayAnimationConfiguration>? = null
        reader.beginObject()
        // Bits of defaultable properties are cleared once they are read.
        var mask = -1
        // If a name appears more than once, the last value read wins and its mask bit stays
        // cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null is rejected here, apart from an absent key; an
                        // absent id is left for the constructor default.
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                    mask = mask and (1.inv())
                }
                // labelTKey, description and analyticsName clear no bit because they have no
                // default, so leaving one out fails below on either constructor path.
                1 -> {
                    labelTKey = stringAdapter.fromJson(reader)
                    if (labelTKey == null) {
                        throw Util.unexpectedNull(
                            "labelTKey",
                            "labelTKey",
                            reader
                        )
                    }
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader
                        )
                    }
                }
                3 -> {
                    analyticsName = stringAdapter.fromJson(reader)
                    if (analyticsName == null) {
                        throw Util.unexpectedNull(
                            "analyticsName",
                            "analyticsName",
                            reader
                        )
                    }
                }
                // A JSON null still counts as present: the bit is cleared and null is passed on,
                // so the constructor default is not applied.
                4 -> {
                    thumbnail = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    preview = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x20.inv())
                }
                6 -> {
                    zoomLevel = doubleAdapter.fromJson(reader)
                    if (zoomLevel == null) {
                        throw Util.unexpectedNull(
                            "zoomLevel",
                            "zoomLevel",
                            reader
                        )
                    }
                    mask = mask and (0x40.inv())
                }
                7 -> {
                    animations = immutableListOfOverlayAnimationConfigurationAdapter.fromJson(reader)
                    if (animations == null) {
                        throw Util.unexpectedNull(
                            "animations",
                            "animations",
                            reader
                        )
                    }
                    mask = mask and (0x80.inv())
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF0E has bits 0, 4, 5, 6 and 7 clear, so it matches only when id, thumbnail,
        // preview, zoomLevel and animations were all read. For example, a document missing only
        // preview leaves bit 5 set, mask becomes 0xFFFFFF2E, and the reflective path runs.
        if (mask == 0xFFFFFF0E.toInt()) {
            // The casts and the !! hold because a cleared bit means that field was read and passed
            // its null check.
            @Suppress("UNCHECKED_CAST")
            return OverlayConfiguration(
                id = id as String,
                labelTKey = labelTKey ?: throw Util.missingProperty(
                    "labelTKey",
                    "labelTKey",
                    reader
                ),
                description = description ?: throw Util.missingProperty(
                    "description",
                    "description",
                    reader
                ),
                analyticsName = analyticsName ?: throw Util.missingProperty(
                    "analyticsName",
                    "analyticsName",
                    reader
                ),
                thumbnail = thumbnail,
                preview = preview,
                zoomLevel = zoomLevel!!,
                animations = animations as ImmutableList<OverlayAnimationConfiguration>
            )
        } else {
            // The parameter list is the eight property types followed by an Int mask and the
            // marker type; it must change whenever OverlayConfiguration's properties change, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<OverlayConfiguration> = this.constructorRef
                ?: OverlayConfiguration::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.java,
                    ImmutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the lookup's order; absent fields arrive as null, or as zoomLevel's
            // initial 0.0, and each set bit in mask tells the constructor to use that parameter's
            // default, while a missing required string still throws first.
            return localConstructor.newInstance(
                id,
                labelTKey ?: throw Util.missingProperty(
                    "labelTKey",
                    "labelTKey",
                    reader
                ),
                description ?: throw Util.missingProperty(
                    "description",
                    "description",
                    reader
                ),
                analyticsName ?: throw Util.missingProperty(
                    "analyticsName",
                    "analyticsName",
                    reader
                ),
                thumbnail,
                preview,
                zoomLevel,
                animations,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OverlayConfiguration?) {
        // Null is rejected rather than written as JSON null, so callers that need null output must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every field is written, thumbnail and preview even when null, in the same order as the
        // options table.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("labelTKey")
        stringAdapter.toJson(writer, value_.labelTKey)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("analyticsName")
        stringAdapter.toJson(writer, value_.analyticsName)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value_.thumbnail)
        writer.name("preview")
        nullableStringAdapter.toJson(writer, value_.preview)
        writer.name("zoomLevel")
        doubleAdapter.toJson(writer, value_.zoomLevel)
        writer.name("animations")
        immutableListOfOverlayAnimationConfigurationAdapter.toJson(
            writer,
            value_.animations
        )
        writer.endObject()
    }
}
