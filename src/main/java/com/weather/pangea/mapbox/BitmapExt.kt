/*
 * Copies the bitmap's raw pixels into a direct buffer and wraps them as a Mapbox Image of the same
 * size.
 */
package com.weather.pangea.mapbox

import android.graphics.Bitmap
import com.mapbox.bindgen.DataRef
import com.mapbox.maps.Image
import java.nio.ByteBuffer

fun Bitmap.toMapboxImage(): Image {
    val buffer = ByteBuffer.allocateDirect(byteCount)
    copyPixelsToBuffer(buffer)
    return Image(width, height, DataRef(buffer))
}
