/*
 * Converts map layer configurations to and from JSON for static assets, using a string type key as
 * the discriminator. Decoding reads the "type" field of a JSON object, checks it against an
 * optional allow-list, and hands the whole element to the serializer registered in
 * layerSerializers. Encoding runs the other way: toDto maps a domain LayerConfiguration to its
 * DTO, layerTypeOf picks the key, the same table supplies the serializer, and the key is merged
 * into the resulting object. The encode path works only with a Json-backed encoder, because it
 * casts to JsonEncoder and JsonObject.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.FluRiskLayerConfiguration
import com.weather.corgikit.maps.config.LayerConfiguration
import com.weather.corgikit.maps.config.LightningConfiguration
import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.maps.config.RasterLayerConfiguration
import com.weather.corgikit.maps.config.SevereAlertsConfiguration
import com.weather.corgikit.maps.config.SevereOutlookConfiguration
import com.weather.corgikit.maps.config.StormCellConfiguration
import com.weather.corgikit.maps.config.TropicalTrackConfiguration
import com.weather.corgikit.maps.config.WildfiresConfiguration
import com.weather.corgikit.maps.config.WindstreamConfiguration
import com.weather.pangea.source.SunStencil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

// Layer types that are treated as add-on layers.
internal val addOnLayerTypes =
    setOf("lightning", "tropical_tracks", "severe_alerts", "windstream", "wildfire", "storm_cells")

// Discriminator key written next to each encoded layer.
private const val TYPE_KEY = "type"

// Serializer for each layer type key; "raster" and "breathingFcst_v2" share one.
private val layerSerializers: Map<String, KSerializer<out LayerConfigurationDto>> = mapOf(
    "raster" to RasterLayerConfigurationDto.serializer(),
    "breathingFcst_v2" to RasterLayerConfigurationDto.serializer(),
    "lightning" to LightningConfigurationDto.serializer(),
    "tropical_tracks" to TropicalTrackConfigurationDto.serializer(),
    "severe_alerts" to SevereAlertsConfigurationDto.serializer(),
    "windstream" to WindstreamConfigurationDto.serializer(),
    "wildfire" to WildfiresConfigurationDto.serializer(),
    "severe_outlook" to SevereOutlookConfigurationDto.serializer(),
    "flu_risk" to FluRiskLayerConfigurationDto.serializer(),
    "storm_cells" to StormCellConfigurationDto.serializer(),
)

/**
 * Returns null rather than failing when the element is not an object, has no string type, has a
 * type outside allowed, or has no registered serializer. A null allowed set accepts every
 * registered type; for example, with allowed = addOnLayerTypes a "raster" element yields null.
 */
internal fun JsonDecoder.decodeLayerDto(
    element: JsonElement,
    allowed: Set<String>?,
): LayerConfigurationDto? {
    // contentOrNull gives null for a JSON null value, so {"type": null} is skipped just like a
    // missing key.
    val type = element.layerType() ?: return null
    if (allowed != null && type !in allowed) return null
    val serializer = layerSerializers[type] ?: return null
    // The whole element, including its type key, is passed to the chosen serializer.
    return json.decodeFromJsonElement(serializer, element)
}

/**
 * getValue cannot miss here because every key layerTypeOf returns is present in layerSerializers.
 * The cast is needed because the map stores out-projected serializer types.
 */
private fun dtoSerializerFor(dto: LayerConfigurationDto): KSerializer<LayerConfigurationDto> =
    @Suppress("UNCHECKED_CAST")
    (layerSerializers.getValue(layerTypeOf(dto)) as KSerializer<LayerConfigurationDto>)

// Emits the DTO under its serializer plus the discriminator key;
// a null layer is written as JSON null.
internal fun encodeLayer(encoder: Encoder, value: LayerConfiguration?) {
    // Outside a Json format this cast throws ClassCastException.
    val jsonEncoder = encoder as JsonEncoder
    // toDto raises an error for layer subclasses with no DTO mapping, so an unsupported layer
    // fails encoding rather than being written as null.
    val dto = value?.toDto()
    if (dto == null) {
        jsonEncoder.encodeJsonElement(JsonNull)
        return
    }
    // Raster DTOs always get "raster", so a layer decoded from "breathingFcst_v2" is written back
    // under "raster".
    val type = layerTypeOf(dto)
    val body = (jsonEncoder.json.encodeToJsonElement(dtoSerializerFor(dto), dto) as JsonObject)
    // Map plus places the type entry after the body's entries, replacing any body field already
    // named type.
    jsonEncoder.encodeJsonElement(JsonObject(body + (TYPE_KEY to JsonPrimitive(type))))
}

/**
 * Yields null for non-object elements and for a type value that is a nested object or array.
 */
private fun JsonElement.layerType(): String? =
    ((this as? JsonObject)?.get(TYPE_KEY) as? JsonPrimitive)?.contentOrNull

/** Type key written for each DTO class. */
private fun layerTypeOf(dto: LayerConfigurationDto): String =
    when (dto) {
        is RasterLayerConfigurationDto -> "raster"
        is FluRiskLayerConfigurationDto -> "flu_risk"
        is SevereOutlookConfigurationDto -> "severe_outlook"
        is LightningConfigurationDto -> "lightning"
        is TropicalTrackConfigurationDto -> "tropical_tracks"
        is SevereAlertsConfigurationDto -> "severe_alerts"
        is WindstreamConfigurationDto -> "windstream"
        is WildfiresConfigurationDto -> "wildfire"
        is StormCellConfigurationDto -> "storm_cells"
    }

/**
 * Copies the overlay fields one-to-one and maps each animation, in order, to its DTO; an empty
 * animation list stays empty.
 */
internal fun OverlayConfiguration.toDto(): OverlayConfigurationDto =
    OverlayConfigurationDto(
        labelTKey = labelTKey,
        description = description,
        analyticsName = analyticsName,
        id = id,
        thumbnail = thumbnail,
        zoomLevel = zoomLevel,
        animations = animations.map { animation ->
            OverlayAnimationConfigurationDto(
                id = animation.id,
                past = animation.past,
                future = animation.future,
                extended = animation.extended,
                tickIntervalMinutes = animation.tickIntervalMinutes,
            )
        },
    )

/**
 * Each branch copies fields into the DTO of the matching type. A raster stencil stays null when
 * absent and otherwise goes through SunStencilDto.from. Any other subclass reaches error, which
 * throws IllegalStateException naming the class.
 */
private fun LayerConfiguration.toDto(): LayerConfigurationDto =
    when (this) {
        is RasterLayerConfiguration -> RasterLayerConfigurationDto(
            productId = productId,
            durationMinutes = durationMinutes,
            intervalMinutes = intervalMinutes,
            timesOffsetMinute = timesOffsetMinute,
            stencil = stencil?.let(SunStencilDto::from),
        )
        is FluRiskLayerConfiguration -> FluRiskLayerConfigurationDto(
            id = id,
            productId = productId,
        )
        is SevereOutlookConfiguration -> SevereOutlookConfigurationDto(
            productId = productId,
            id = id,
        )
        is LightningConfiguration -> LightningConfigurationDto(
            productId = productId,
            id = id,
            descriptionTKey = descriptionTKey,
            icon = icon,
            analyticsName = analyticsName,
        )
        is TropicalTrackConfiguration -> TropicalTrackConfigurationDto(
            productId = productId,
            id = id,
            descriptionTKey = descriptionTKey,
            icon = icon,
            analyticsName = analyticsName,
        )
        is SevereAlertsConfiguration -> SevereAlertsConfigurationDto(
            productId = productId,
            id = id,
            descriptionTKey = descriptionTKey,
            icon = icon,
            analyticsName = analyticsName,
        )
        is WindstreamConfiguration -> WindstreamConfigurationDto(
            directionProduct = directionProduct,
            speedProduct = speedProduct,
            id = id,
            descriptionTKey = descriptionTKey,
            icon = icon,
            analyticsName = analyticsName,
        )
        is WildfiresConfiguration -> WildfiresConfigurationDto(
            productId = productId,
            id = id,
            descriptionTKey = descriptionTKey,
            icon = icon,
            analyticsName = analyticsName,
        )
        is StormCellConfiguration -> StormCellConfigurationDto(
            productId = productId,
            id = id,
            descriptionTKey = descriptionTKey,
            icon = icon,
            analyticsName = analyticsName,
        )
        else -> error("No static-assets mirror for layer ${this::class.simpleName}")
    }
