package com.weather.Weather.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.weather.Weather.util.ScrollViewListener

/**
 * A ScrollView that tells its [scrollViewListener] of every scroll change, with the new and the
 * old offsets.
 */
class ScrollViewExtension @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {

    var scrollViewListener: ScrollViewListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollViewListener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
