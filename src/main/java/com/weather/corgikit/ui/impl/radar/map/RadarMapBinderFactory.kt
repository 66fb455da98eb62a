/*
 * A single-method factory that turns a live viewport, a listener, a coroutine scope and a starting
 * style URL into a RadarMap; as a fun interface it can be supplied as a lambda.
 */
package com.weather.corgikit.ui.impl.radar.map

import com.weather.pangea.map.MapViewport
import kotlinx.coroutines.CoroutineScope

/** Builds the [RadarMap] for a live map viewport. */
fun interface RadarMapBinderFactory {

    fun create(
        viewport: MapViewport,
        listener: RadarMapListener,
        scope: CoroutineScope,
        initialStyleUrl: String,
    ): RadarMap
}
