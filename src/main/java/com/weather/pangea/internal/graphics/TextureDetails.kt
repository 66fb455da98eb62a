/*
 * Maps a tile at zoom targetZ onto a texture drawn at zoom actualZ. scale gives the share of the
 * texture one tile covers, and the offsets give where that share starts.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi
import kotlin.math.pow
import kotlin.math.truncate

@InternalPangeaApi
class TextureDetails() {
    lateinit var texture: Texture
    var scale = 1.0
        private set
    var offsetX = 0.0
        private set
    var offsetY = 0.0
        private set

    constructor(texture: Texture) : this() {
        this.texture = texture
    }

    /**
     * Keeps the fractional part; a negative input keeps its sign, so -1.25 gives -0.25.
     */
    private fun mod(value: Double): Double = value - truncate(value)

    fun adjustDetailsForTile(targetX: Int, targetY: Int, targetZ: Int, actualZ: Int) {
        // Example: actualZ 3, targetZ 5 and targetX 5 give a scale of 0.25 and offsetX = mod(1.25)
        // = 0.25.
        scale = 2.0.pow(actualZ - targetZ)
        offsetX = mod(targetX * scale)
        offsetY = mod(targetY * scale)
    }

    fun resetDetails() {
        scale = 1.0
        offsetX = 0.0
        offsetY = 0.0
    }
}
