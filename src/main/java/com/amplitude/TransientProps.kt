/*
 * Pairs a bitmap rendering with a duration; both fields are transient, so serialization skips
 * them.
 */
package com.amplitude

data class TransientProps(
    @Transient var bitmapRendering: BitmapRendering? = null,
    @Transient val duration: Long = 0,
)
