// Stand-in for Mapbox Maps v10/v11's ImageHolder (com.mapbox.maps:android is not served): an
// image given by a drawable id or a bitmap.
package com.mapbox.maps

import android.graphics.Bitmap

class ImageHolder private constructor(val drawableId: Int?, val bitmap: Bitmap?) {
    companion object {
        @JvmStatic fun from(drawableId: Int): ImageHolder = ImageHolder(drawableId, null)
        @JvmStatic fun from(bitmap: Bitmap): ImageHolder = ImageHolder(null, bitmap)
    }
}
