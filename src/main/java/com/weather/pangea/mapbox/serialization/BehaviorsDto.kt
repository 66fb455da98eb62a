/*
 * Reads map behavior flags and turns them into MapBehaviorsOptions. Every flag defaults to true
 * when it is absent. The three specific zoom gestures matter only when the zooming flag is
 * undefined.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.MapBehaviorsOptions
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Because of EncodeDefault NEVER, zooming is left out of the encoded output when it holds its
 * default. A null value inside it is read as undefined.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal class BehaviorsDto(
    private val isEnabled: Boolean = true,
    private val dragging: Boolean = true,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val zooming: NullForUndefined<Boolean> = NullForUndefined(null),
    private val boxZoom: Boolean = true,
    private val doubleClickZoom: Boolean = true,
    private val scrollZoom: Boolean = true,
    private val rotating: Boolean = true,
    private val tilting: Boolean = true
) {
    /**
     * Example: with zooming undefined and only scrollZoom true, setZooming receives true; with all
     * three gestures false it receives false. The gesture flags are not passed to the options in
     * any other way.
     */
    internal fun toMapBehaviorsOptions(): MapBehaviorsOptions =
        MapBehaviorsOptions().apply {
            isEnabled = this@BehaviorsDto.isEnabled
            dragging = this@BehaviorsDto.dragging
            // An undefined zooming flag falls back to whether any specific zoom gesture is enabled
            zooming = this@BehaviorsDto.zooming.value ?: (boxZoom || doubleClickZoom || scrollZoom)
            rotating = this@BehaviorsDto.rotating
            tilting = this@BehaviorsDto.tilting
        }
}
