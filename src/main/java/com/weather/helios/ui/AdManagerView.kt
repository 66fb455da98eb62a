/*
 * Forwards host lifecycle events to a banner ad view and converts an optional ad size into a
 * pixel-based Compose Size.
 */
package com.weather.helios.ui

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.ui.geometry.Size
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.ads.AdSize
import com.weather.helios.ads.HeliosBannerView

private fun getAdLifecycleObserver(adView: HeliosBannerView) = LifecycleEventObserver { _, event ->
    when (event) {
        Lifecycle.Event.ON_RESUME -> adView.resume()
        Lifecycle.Event.ON_PAUSE -> adView.pause()
        // Events other than resume, pause and destroy are ignored.
        Lifecycle.Event.ON_DESTROY -> adView.destroy()
        else -> {}
    }
}

@SuppressLint("VisibleForTests")
private fun AdSize?.toSize(ctx: Context): Size {
    // A null AdSize yields zero width and height, giving Size(0f, 0f).
    val width = this?.getWidthInPixels(ctx) ?: 0
    val height = this?.getHeightInPixels(ctx) ?: 0
    return Size(width.toFloat(), height.toFloat())
}
