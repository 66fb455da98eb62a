package com.weather.pangea.renderer

import java.util.concurrent.atomic.AtomicLong

/**
 * Coloring palette
 *
 * c-tor
 * @param capacity how many elements are needed to store in it.
 */
class PaletteBuilder
/**
 * c-tor
 * @param capacity how many elements are needed to store in it.
 */
    (capacity: Int) : AutoCloseable {
    private val ptr: AtomicLong

    companion object {
        init {
            // Touching the initializer loads the native library before newNativePeer or any other
            // external member of this class runs.
            RendererInitializer.getInstance()
        }

        @JvmStatic
        private external fun newNativePeer(capacity: Int): Long
    }

    init {
        // Holds the handle returned by newNativePeer for this builder's capacity.
        ptr = AtomicLong(newNativePeer(capacity))
    }

    // AutoCloseable, so a use block guarantees the native close runs.
    external override fun close()
    external fun build(): Palette
    external fun withInterpolationModes(colorInterpolation: InterpolationMode)
    external fun withStep(step: Double, red: Int, green: Int, blue: Int, alpha: Int): PaletteBuilder
    fun withStep(step: Double, red: Int, green: Int, blue: Int): PaletteBuilder {
        // Alpha defaults to 0xff, the top of the 0..255 channel range.
        return this.withStep(step, red, green, blue, 0xff)
    }

    external fun withMinMaxField(minExtend: Int, maxExtend: Int);
}
