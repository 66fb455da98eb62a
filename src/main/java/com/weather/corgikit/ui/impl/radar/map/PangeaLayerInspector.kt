/*
 * Turns a screen-point hit test on a Pangea map layer into one suspending result. Feature and
 * vector layers each report matches through a callback, which resumes the waiting coroutine with
 * the first match. Any other layer type returns null at once, without suspending.
 */
package com.weather.corgikit.ui.impl.radar.map

import com.weather.pangea.core.Point
import com.weather.pangea.data.Feature
import com.weather.pangea.data.PointFeature
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.vector.VectorLayer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * [RadarLayerInspector] backed by Pangea's [FeatureLayer.inspect] / [VectorLayer.inspect]. Delegates
 * the inspect callback to a suspending continuation.
 */
object PangeaLayerInspector : RadarLayerInspector {

    override suspend fun inspect(layer: Layer, screenPoint: Point, onlyPointFeatures: Boolean): Feature? =
        when (layer) {
            is FeatureLayer -> suspendCoroutine { continuation ->
                layer.inspect(screenPoint) { overlays ->
                    val overlay = if (onlyPointFeatures) {
                        // Takes the first overlay whose feature is a PointFeature and skips any
                        // non-point overlays listed before it; null if there is none.
                        overlays.firstOrNull { it.feature is PointFeature }
                    } else {
                        overlays.firstOrNull()
                    }
                    // Resumes with null when nothing matched, so callers see an empty hit the same
                    // way as an unsupported layer.
                    continuation.resume(overlay?.feature)
                }
            }

            is VectorLayer -> suspendCoroutine { continuation ->
                layer.inspect(screenPoint) { features ->
                    continuation.resume(features.firstOrNull())
                }
            }

            else -> null
        }
}
