/*
 * Converts JSON objects to and from this package's MapConfig through Moshi. The child adapters for
 * each value type are built once in the constructor. fromJson reads the keys overlayTitle,
 * zoomLevel and layers and records in a bit mask which of them arrived. It then picks either a
 * direct constructor call or a cached reflective one. toJson writes the same three keys.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.collections.immutable.ImmutableList
import java.lang.reflect.Constructor
import java.time.Instant

@Suppress("MaxLineLength", "ThrowingExceptionsWithoutMessageOrCause", "unused", "UseOrEmpty")
internal class MapConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapConfig>() {

    /**
     * Filled on the first fromJson call that takes the reflective path. Volatile so other threads
     * see the stored value; concurrent first calls at most repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MapConfig>? = null

    // ------------- Names

    private val options: JsonReader.Options =
        JsonReader.Options.of("overlayTitle", "zoomLevel", "layers")

    // ------------- Adapters

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "overlayTitle"
    )
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "zoomLevel"
    )
    private val immutableListOfStringAdapter: JsonAdapter<ImmutableList<String>> = moshi.adapter(
        Types.newParameterizedType(ImmutableList::class.java, String::class.java),
        emptySet(),
        "layers"
    )

    // ------------- Serialization

    override fun toString() = buildString(31) {
        append("GeneratedJsonAdapter(").append("MapConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): MapConfig {
        reader.beginObject()
        var overlayTitle: String? = null
        var zoomLevel: Double = 0.0
        var layers: ImmutableList<String>? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        // The index follows the order of names in options: 0 is overlayTitle, 1 is zoomLevel and 2
        // is layers. An index of -1 means the key is not listed, so its name and value are
        // skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> overlayTitle = nullableStringAdapter.fromJson(reader)
                1 -> {
                    zoomLevel = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zoomLevel", "zoomLevel", reader)
                    // An explicit JSON null throws instead of being treated as absent.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    layers = immutableListOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("layers", "layers", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 1 and 2 cleared, so both zoomLevel and layers were read. If only
        // zoomLevel arrives, mask0 is -3 and the reflective path runs.
        if (mask0 == -7) {
            return MapConfig(overlayTitle, zoomLevel, layers as ImmutableList<String>)
        }
        // Some defaulted values are missing: use the synthetic defaults constructor.
        val localConstructor: Constructor<MapConfig> = this.constructorRef
            ?: MapConfig::class.java.getDeclaredConstructor(
                String::class.java,
                Double::class.java,
                ImmutableList::class.java,
                Instant::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Null is passed for the Instant parameter. Its mask bit stays set, so the constructor's
        // default applies to it, and to layers when bit 2 is still set.
        return localConstructor.newInstance(overlayTitle, zoomLevel, layers, null, mask0, null)
    }

     /**
      * A null value throws. Keys are written in the same order fromJson lists them.
      */
     override fun toJson(writer: JsonWriter, value_: MapConfig?) {
         value_?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
         writer.beginObject()
         writer.name("overlayTitle")
         nullableStringAdapter.toJson(writer, value_.overlayTitle)
         writer.name("zoomLevel")
         doubleAdapter.toJson(writer, value_.zoomLevel)
         writer.name("layers")
         immutableListOfStringAdapter.toJson(writer, value_.layers)
         writer.endObject()
     }
}
