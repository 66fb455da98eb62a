/*
 * Pairs an optional bitmap with a useDefault flag, both compared by data class equality.
 */
package com.weather.pangea.mapbox.internal

import android.graphics.Bitmap

import com.weather.pangea.core.InternalPangeaApi

@InternalPangeaApi
public data class PuckImage(
    internal val image: Bitmap?,
    internal val useDefault: Boolean
)
