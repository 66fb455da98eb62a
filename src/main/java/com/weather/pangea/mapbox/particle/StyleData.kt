/*
 * Holds a particle style together with its sprite bitmaps, which may be null.
 */
package com.weather.pangea.mapbox.particle

import android.graphics.Bitmap
import com.weather.pangea.visual.ParticleStyle

internal data class StyleData(
    internal val style: ParticleStyle,
    internal val spriteImages: List<Bitmap?>,
)
