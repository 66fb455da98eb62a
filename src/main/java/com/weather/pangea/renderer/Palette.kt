package com.weather.pangea.renderer

/**
 * A coloring palette made natively by PaletteBuilder.build; closing it releases its native peer.
 */
class Palette private constructor(private val ptr: Long) : AutoCloseable {
    external override fun close()
}
