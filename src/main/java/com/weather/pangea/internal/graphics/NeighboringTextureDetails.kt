/*
 * Keeps texture placement for a center tile and up to four neighbouring tiles. Each neighbour is
 * backed by a TexturePresent delegate, so its property reads null until the matching configure
 * call sets a texture, scale and offset, and reads null again after resetDetails. The center is
 * always present, but its texture is lateinit and must be assigned before anything reads it.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

@InternalPangeaApi
class NeighboringTextureDetails {
    val center = TextureDetails()
    private val _top = TexturePresent()
    private val _bottom = TexturePresent()
    private val _left = TexturePresent()
    private val _right = TexturePresent()

    val top: TextureDetails? by _top
    val bottom: TextureDetails? by _bottom
    val left: TextureDetails? by _left
    val right: TextureDetails? by _right

    fun configureBottom(texture: Texture, targetX: Int, targetY: Int, targetZ: Int, actualZ: Int) {
        _bottom.configure(texture, targetX, targetY, targetZ, actualZ)
    }

    fun configureLeft(texture: Texture, targetX: Int, targetY: Int, targetZ: Int, actualZ: Int) {
        _left.configure(texture, targetX, targetY, targetZ, actualZ)
    }

    fun configureRight(texture: Texture, targetX: Int, targetY: Int, targetZ: Int, actualZ: Int) {
        _right.configure(texture, targetX, targetY, targetZ, actualZ)
    }

    fun configureTop(texture: Texture, targetX: Int, targetY: Int, targetZ: Int, actualZ: Int) {
        _top.configure(texture, targetX, targetY, targetZ, actualZ)
    }

    /**
     * Puts every scale and offset back to identity and marks all neighbours absent; the texture
     * objects assigned earlier stay referenced and are not destroyed.
     */
    fun resetDetails() {
        center.resetDetails()
        _top.reset()
        _bottom.reset()
        _left.reset()
        _right.reset()
    }
}
