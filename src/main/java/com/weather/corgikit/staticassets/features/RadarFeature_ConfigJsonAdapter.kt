/*
 * Converts RadarFeature.Config objects to and from JSON with Moshi. Delegate adapters for strings,
 * the three immutable layer lists, the style map and the legend map are resolved once at
 * construction and shared by both directions. fromJson tracks the keys it reads in an int mask
 * with one bit per constructor parameter. It uses the primary constructor only when all eight keys
 * were read, and otherwise calls a default-argument constructor found by reflection and cached in
 * constructorRef. toJson writes all eight properties in a fixed order.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weather.corgikit.maps.config.AddOnLayerConfiguration
import com.weather.corgikit.maps.config.BasemapStyleConfig
import com.weather.corgikit.maps.config.LayerConfiguration
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.maps.config.OverlayConfiguration
import java.lang.reflect.Constructor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

class RadarFeature_ConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<RadarFeature.Config>() {
    /**
     * The indices 0 to 7 that selectName returns follow this order, and so does the mask bit each
     * branch clears: name is bit 0 (value 1) and legends is bit 7 (value 0x80).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "overlays",
            "addOns", "others", "styles", "roadPreview", "legends")

    /**
     * One instance serves name, description and roadPreview.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Requests ImmutableList<OverlayConfiguration>, so the Moshi instance must be able to supply
     * an adapter for the kotlinx ImmutableList type. Because this adapter is non-null, fromJson
     * rejects an explicit JSON null for overlays.
     */
    private val immutableListOfNullableOverlayConfigurationAdapter:
            JsonAdapter<ImmutableList<OverlayConfiguration?>> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, OverlayConfiguration::class.java), emptySet(), "overlays")

    private val immutableListOfNullableAddOnLayerConfigurationAdapter:
            JsonAdapter<ImmutableList<AddOnLayerConfiguration?>> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, AddOnLayerConfiguration::class.java), emptySet(), "addOns")

    private val immutableListOfNullableLayerConfigurationAdapter:
            JsonAdapter<ImmutableList<LayerConfiguration?>> =
            moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, LayerConfiguration::class.java), emptySet(), "others")

    /**
     * The only nullable collection here. styles may be null in JSON, unlike overlays, addOns,
     * others and legends, which are rejected when null.
     */
    private val nullableImmutableMapOfNullableStringNullableBasemapStyleConfigAdapter:
            JsonAdapter<ImmutableMap<String?, BasemapStyleConfig?>?> =
            moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, BasemapStyleConfig::class.java), emptySet(), "styles")

    private val immutableMapOfStringLegendAdapter: JsonAdapter<ImmutableMap<String, Legend>> =
        moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Legend::class.java),emptySet(), "legends")

    @Volatile
    private var constructorRef: Constructor<RadarFeature.Config>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RadarFeature.Config").append(')')
    }

    /**
     * Every parameter has a mask bit, so an absent key is filled by the constructor default rather
     * than rejected. Only explicit nulls in the four non-null collections raise an error.
     */
    override fun fromJson(reader: JsonReader): RadarFeature.Config {
        var name: String? = null
        var description: String? = null
        var overlays: ImmutableList<OverlayConfiguration?>? = null
        var addOns: ImmutableList<AddOnLayerConfiguration?>? = null
        var others: ImmutableList<LayerConfiguration?>? = null
        var styles: ImmutableMap<String?, BasemapStyleConfig?>? = null
        var roadPreview: String? = null
        var legends: ImmutableMap<String, Legend>? = null
        // Starting from -1 sets all bits. Reading a key clears that key's own bit, and bits above
        // 7 always stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    overlays = immutableListOfNullableOverlayConfigurationAdapter.fromJson(reader)
                    // An explicit null list is an error. Omitting the key is allowed, and it
                    // leaves bit 2 set so the default is used.
                    if (overlays == null) {
                        throw Util.unexpectedNull("overlays", "overlays", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    addOns = immutableListOfNullableAddOnLayerConfigurationAdapter.fromJson(reader)
                    if (addOns == null) {
                        throw Util.unexpectedNull("addOns", "addOns", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    others = immutableListOfNullableLayerConfigurationAdapter.fromJson(reader)
                    if (others == null) {
                        throw Util.unexpectedNull("others", "others", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    styles =
                            nullableImmutableMapOfNullableStringNullableBasemapStyleConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    roadPreview = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    legends = immutableMapOfStringLegendAdapter.fromJson(reader)
                    if (legends == null) {
                        throw Util.unexpectedNull("legends", "legends", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were read, so the primary constructor can be used directly
        if (mask0 == 0xffffff00.toInt()) {
            // 0xffffff00 has only the low eight bits cleared, so this path requires all eight
            // keys. The casts cannot fail here, because the four non-null properties were checked
            // for null when they were read.
            return RadarFeature.Config(
                    name = name,
                    description = description,
                    overlays = overlays as ImmutableList<OverlayConfiguration?>,
                    addOns = addOns as ImmutableList<AddOnLayerConfiguration?>,
                    others = others as ImmutableList<LayerConfiguration?>,
                    styles = styles,
                    roadPreview = roadPreview,
                    legends = legends as ImmutableMap<String, Legend>
            )
        } else {
            // For example, JSON with only name and overlays clears bits 0 and 2, leaving
            // 0xfffffffa, so the other six parameters take their defaults. The parameter types end
            // with the int mask and Kotlin's marker type.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                    ?: RadarFeature.Config::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            ImmutableList::class.java,
                            ImmutableList::class.java,
                            ImmutableList::class.java,
                            ImmutableMap::class.java,
                            String::class.java,
                            ImmutableMap::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }
            // Absent values are passed as null, and the constructor ignores them because their
            // mask bits are set. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                    name,
                    description,
                    overlays,
                    addOns,
                    others,
                    styles,
                    roadPreview,
                    legends,
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws on a null value instead of writing a JSON null. All eight properties are written, and
     * the nullable ones (name, description, styles and roadPreview) go through adapters that
     * accept null.
     */
    override fun toJson(writer: JsonWriter, value_: RadarFeature.Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("overlays")
        immutableListOfNullableOverlayConfigurationAdapter.toJson(writer, value_.overlays)
        writer.name("addOns")
        immutableListOfNullableAddOnLayerConfigurationAdapter.toJson(writer, value_.addOns)
        writer.name("others")
        immutableListOfNullableLayerConfigurationAdapter.toJson(writer, value_.others)
        writer.name("styles")
        nullableImmutableMapOfNullableStringNullableBasemapStyleConfigAdapter.toJson(writer,
                value_.styles)
        writer.name("roadPreview")
        nullableStringAdapter.toJson(writer, value_.roadPreview)
        writer.name("legends")
        immutableMapOfStringLegendAdapter.toJson(writer, value_.legends)
        writer.endObject()
    }
}
