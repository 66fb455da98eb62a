@file:JvmName("MapViewportExtKt")

package com.weather.corgikit.maps.feature

import android.content.Context
import androidx.core.content.ContextCompat
import com.weather.pangea.map.MapViewport
import com.weather.pangea.visual.add

/**
 * Parse the asset as a drawable from the resource id and add the drawable to the [MapViewport]
 * images. Nothing is added if the drawable can't be resolved.
 */
internal fun MapViewport.addImage(name: String, context: Context, resId: Int) {
    // ContextCompat returns null when the drawable can't be resolved, and in that case the images
    // collection is left untouched rather than given an empty entry.
    ContextCompat.getDrawable(context, resId)?.also { drawable ->
        images.add(name, drawable)
    }
}
