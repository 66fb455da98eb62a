/*
 * Joins the Bitmap-typed push adapter contract and the raster adapter contract into one interface.
 */
package com.weather.pangea.layer.raster

import android.graphics.Bitmap
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.PushAdapter

@InternalPangeaApi
interface RasterPushAdapter : PushAdapter<Bitmap>, RasterAdapter
