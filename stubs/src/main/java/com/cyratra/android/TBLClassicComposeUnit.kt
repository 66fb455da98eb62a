// Stand-in for the recommendation-ads SDK's Compose unit (com.cyratra.android, not served): a view
// that fetches nothing and shows nothing. fetchContent never reaches a server, so the listener
// hears neither success nor failure and the unit keeps no height.
package com.cyratra.android

import android.content.Context
import android.widget.FrameLayout
import com.cyratra.android.listeners.TBLClassicListener

open class TBLClassicComposeUnit(
    context: Context,
    val placement: String = "",
    val listener: TBLClassicListener? = null,
) : FrameLayout(context) {
    private val extraProperties = mutableMapOf<String, String>()

    fun setUnitExtraProperties(properties: Map<String, String>) {
        extraProperties.putAll(properties)
    }

    fun fetchContent() {}

    // The SDK draws its recommendations here; the stand-in has none to draw.
    fun GetClassicUnitView() {}
}
