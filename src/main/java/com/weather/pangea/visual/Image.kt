package com.weather.pangea.visual

import android.graphics.Bitmap
import com.weather.pangea.core.Bounds

/**
 * Represent a [bitmap] that may have [horizontalStretchablePixels] and [verticalStretchablePixels]
 * that informs the graphic system where the image can be stretched.
 * The lists of [IntRange]s must be bound to the image size.
 *
 * @property contentArea Rect defining where the content can be placed on the image.
 */
data class Image(
    val bitmap: Bitmap,
    val horizontalStretchablePixels: List<IntRange> = emptyList(),
    val verticalStretchablePixels: List<IntRange> = emptyList(),
    val contentArea: Bounds? = null
) {
    
    /**
     * Same as the defaults: no stretchable ranges and no content area.
     */
    constructor(bitmap: Bitmap) : this(bitmap, emptyList(), emptyList(), null)
    
    constructor(
        bitmap: Bitmap,
        horizontalStretchablePixels: List<IntRange>,
        verticalStretchablePixels: List<IntRange>
    ) : this(bitmap, horizontalStretchablePixels, verticalStretchablePixels, null)
}

/** Transform [Bitmap]s into [Image]s. */
fun Map<String, Bitmap>.toImage(): Map<String, Image> {
    // Keys are kept, and each bitmap is wrapped with no stretch ranges or content area. An empty
    // map gives an empty map.
    return mapValues { Image(it.value) }
}
