/*
 * Adapts a renderer WindLayer to RendererWindLayer. Tile and palette calls are delegated to
 * TileLayerWrapper and PaletteColoringWrapper, both built over the same host, while the wind
 * members write straight through to host properties and methods. Each show and hide pair only sets
 * drawSprites or drawLines, so the calls can come in any order and can be repeated.
 */
package com.weather.pangea.mapbox.internal

import android.graphics.Bitmap
import com.weather.pangea.renderer.WindLayer
import java.nio.ByteBuffer

/** @exclude */
@OptIn(FriendlyNavigation::class)
internal class RendererWindLayerWrapper(override val host: WindLayer) : AndroidRendererLayer(), RendererWindLayer,
    RendererTileLayer by TileLayerWrapper(host),
    RendererPaletteColoring by PaletteColoringWrapper(host) {

    override var tailLength: Float
        get() = host.particlesTailLength
        set(value) {
            host.particlesTailLength = value
        }

    override fun useColor(use: Boolean) {
        host.useColor(use)
    }

    override fun setColor(red: Int, green: Int, blue: Int, alpha: Int) {
        host.setColor(red, green, blue, alpha)
    }

    override fun setSprite(sprite: Bitmap) {
        // The direct buffer is sized rowBytes times height, which is the span copyPixelsToBuffer
        // writes. For example, a 32 by 32 ARGB_8888 bitmap has 128 row bytes and needs 4096 bytes.
        // The width is passed with the buffer because the raw bytes carry no dimensions.
        val buffer = ByteBuffer.allocateDirect(sprite.rowBytes * sprite.height)
        sprite.copyPixelsToBuffer(buffer)
        host.setSprite(buffer, sprite.width)
    }

    override fun showSprites() {
        host.drawSprites = true
    }

    override fun hideSprites() {
        host.drawSprites = false
    }

    override fun showLines() {
        host.drawLines = true
    }

    override fun hideLines() {
        host.drawLines = false
    }
}
