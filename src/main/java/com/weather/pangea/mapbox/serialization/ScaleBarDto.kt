/*
 * Converts between the serializable scale bar description and MapboxScaleBarOptions, in both
 * directions. Optional fields are wrapped in NullForUndefined and are never encoded while left at
 * their default. The offset is held in dp in the DTO and in pixels in the options, so both
 * conversions need the screen density.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.MapboxScaleBarOptions
import com.weather.pangea.visual.Anchor

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
class ScaleBarDto(
    private val isEnabled: Boolean = false,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val anchor: NullForUndefined<@Serializable(OrnamentAnchorSerializer::class) Anchor> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val offset: NullForUndefined<@Serializable(PointSerializer::class) Point> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val usingMetricUnits: NullForUndefined<Boolean> = NullForUndefined(null)
) {

  /**
   * Builds fresh options from this DTO, so an absent anchor, offset or unit setting comes through
   * as null.
   */
  internal fun toMapboxScaleBarOptions(density: Double): MapboxScaleBarOptions =
      MapboxScaleBarOptions().apply {
        isEnabled = this@ScaleBarDto.isEnabled
        anchor = this@ScaleBarDto.anchor.value
        // The stored offset is in dp, so it is scaled to pixels with the given density before it
        // reaches the options.
        offset = this@ScaleBarDto.offset.value?.convertDpToPixel(density)
        usingMetricUnits = this@ScaleBarDto.usingMetricUnits.value
      }
}

/**
 * Wraps each current option value in NullForUndefined; the pixel offset is stored in dp.
 */
fun MapboxScaleBarOptions.toDto(density: Double): ScaleBarDto = ScaleBarDto(
    isEnabled,
    NullForUndefined(anchor),
    NullForUndefined(offset?.convertPixelToDp(density)),
    NullForUndefined(usingMetricUnits)
)
