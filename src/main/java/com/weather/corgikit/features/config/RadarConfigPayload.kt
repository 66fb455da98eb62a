/*
 * Decodes a radar configuration JSON object into a typed RadarConfiguration while keeping the raw
 * object. The Serializer reads the whole element as a JsonObject, decodes it into Fields, and
 * calls toConfiguration, which drops null list entries and maps style keys to MapBasemap values. A
 * payload whose overlays are empty after this filtering is rejected. Encoding writes the stored
 * JsonObject back unchanged, and equality and hashing both use it, so two payloads are equal
 * exactly when their JSON is equal.
 */
package com.weather.corgikit.features.config

import com.weather.corgikit.filterNotNull
import com.weather.corgikit.filterNotNullImmutable
import com.weather.corgikit.maps.config.AddOnLayerConfiguration
import com.weather.corgikit.maps.config.BasemapStyleConfig
import com.weather.corgikit.maps.config.LayerConfiguration
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.maps.config.RadarConfiguration
import com.weather.corgikit.staticassets.serialization.maps.AddOnLayerConfigurationSerializer
import com.weather.corgikit.staticassets.serialization.maps.BasemapStyleConfigSerializer
import com.weather.corgikit.staticassets.serialization.maps.LayerConfigurationSerializer
import com.weather.corgikit.staticassets.serialization.maps.OverlayConfigurationSerializer
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject

/**
 * Typed wrapper around the radar overlays / add-ons / others / styles
 * part of a config payload. The raw [JsonObject] is kept for encoding
 * and for equality; [configuration] holds the typed view.
 *
 * Missing keys decode to empty collections / an empty map. A payload
 * without overlays is rejected by the [Serializer].
 */
@Serializable(with = RadarConfigPayload.Serializer::class)
class RadarConfigPayload private constructor(
  private val json: JsonObject,
  /**
   * Typed overlay + add-on + basemap-style configuration, built via
   * [Fields.toConfiguration].
   */
  val configuration: RadarConfiguration,
) {
  /**
   * Decoded fields of the payload. Null entries are dropped and style
   * keys are matched case-insensitively to [MapBasemap] names when
   * building the [RadarConfiguration].
   */
  @Serializable
  class Fields(
    val overlays: List<@Serializable(with = OverlayConfigurationSerializer::class) OverlayConfiguration?> = emptyList(),
    val addOns: List<@Serializable(with = AddOnLayerConfigurationSerializer::class) AddOnLayerConfiguration?> = emptyList(),
    val others: List<@Serializable(with = LayerConfigurationSerializer::class) LayerConfiguration?> = emptyList(),
    val styles: Map<String, @Serializable(with = BasemapStyleConfigSerializer::class) BasemapStyleConfig?> = emptyMap(),
  ) {
    fun toConfiguration(): RadarConfiguration {
      // associate keeps the last value per key, so style keys that differ only in case collapse to
      // one basemap entry, and every unmatched key shares the null key before filterNotNull runs.
      val map = styles.entries.associate { (key, value) ->
        val basemap = MapBasemap.entries.find {
          it.name.equals(key, ignoreCase = true)
        }
        basemap to value
      }.filterNotNull().toImmutableMap()

      // Null overlays are removed here, before the serializer's emptiness check, so a list holding
      // only nulls counts as empty.
      val immutableOverlays = overlays.filterNotNullImmutable()
      val immutableAddOns = addOns.filterNotNullImmutable()
      val immutableOthers = others.filterNotNullImmutable()

      return RadarConfiguration(
        overlays = immutableOverlays,
        addOns = immutableAddOns,
        others = immutableOthers,
        styles = map,
      )
    }
  }

  /**
   * Custom serializer for the class. We keep the original
   * `JsonObject` for encoding and decode the strict field list
   * into the [RadarConfiguration]; a payload without overlays fails.
   */
  internal object Serializer : KSerializer<RadarConfigPayload> {
    /**
     * Reuses the JsonObject descriptor because the payload is written and read as one whole JSON
     * object.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun serialize(encoder: Encoder, value: RadarConfigPayload) {
      // Only JSON formats work here: any other encoder fails this cast with ClassCastException.
      val jsonEncoder = encoder as JsonEncoder
      jsonEncoder.encodeJsonElement(value.json)
    }

    override fun deserialize(decoder: Decoder): RadarConfigPayload {
      val jsonDecoder = decoder as JsonDecoder
      // A non-object element, such as an array, is rejected here before any field decoding.
      val root = jsonDecoder.decodeJsonElement() as? JsonObject
        ?: throw SerializationException("radar config payload is not a JSON object")
      // Decodes through the decoder's own Json instance, so its settings also apply to Fields;
      // absent keys fall back to the empty defaults.
      val fields = jsonDecoder.json.decodeFromJsonElement(Fields.serializer(), root)
      val cfg = fields.toConfiguration()
      // Example: {"overlays": [null]} decodes, but filtering leaves zero overlays, so this throws.
      if (cfg.overlays.isEmpty()) {
        throw SerializationException("radar config payload has no overlays")
      }
      // root is stored exactly as decoded so serialize can write it back unchanged.
      return RadarConfigPayload(json = root, configuration = cfg)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other !is RadarConfigPayload) return false
    // configuration is derived from json, so comparing json alone is enough.
    return other.json == json
  }

  /**
   * Hashes the same object that equals compares, keeping the two consistent.
   */
  override fun hashCode(): Int = json.hashCode()

  /**
   * Reports only counts, not the JSON contents.
   */
  override fun toString(): String = "RadarConfigPayload(" +
    "${configuration.overlays.size} overlays, " +
    "${configuration.addOns.size} add-ons)"
}
