// Stand-in for the recommendation-ads SDK's Compose unit (com.taboola.android, not served): a view
// that shows nothing. The stand-in's recommendation service has no content, so each fetch ends,
// on the main thread as the SDK reports, in the listener's onAdReceiveFail and the unit keeps no
// height.
package com.taboola.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.taboola.android.listeners.TBLClassicListener

open class TBLClassicComposeUnit(
    context: Context,
    val placement: String = "",
    val listener: TBLClassicListener? = null,
) : FrameLayout(context) {
    private val extraProperties = mutableMapOf<String, String>()

    fun setUnitExtraProperties(properties: Map<String, String>) {
        extraProperties.putAll(properties)
    }

    fun fetchContent() {
        Handler(Looper.getMainLooper()).post { listener?.onAdReceiveFail("no content for placement $placement") }
    }

    // The SDK draws its recommendations here; the stand-in has none to draw.
    fun GetClassicUnitView() {}
}
