/*
 * Pairs a bitmap with the geographic bounds it covers.
 */
package com.weather.pangea.data

import android.graphics.Bitmap
import com.weather.pangea.core.Size
import com.weather.pangea.geography.GeoBounds

data class GeoImage @JvmOverloads constructor(
    val bitmap: Bitmap,
    val bounds: GeoBounds,
    val size: Size = bitmap.dimensions,
    val time: DataTime? = null
)
