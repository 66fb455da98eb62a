/*
 * Defines a wind layer contract on top of the layer, tile and palette interfaces, with tail
 * length, color, sprite and sprite or line visibility controls.
 */
package com.weather.pangea.mapbox.internal

import android.graphics.Bitmap

/** @exclude */
interface RendererWindLayer : RendererLayer, RendererTileLayer, RendererPaletteColoring {
    var tailLength: Float

    fun useColor(use: Boolean)
    fun setColor(red: Int, green: Int, blue: Int, alpha: Int)
    fun setSprite(sprite: Bitmap)
    fun showSprites()
    fun hideSprites()
    fun showLines()
    fun hideLines()
}
