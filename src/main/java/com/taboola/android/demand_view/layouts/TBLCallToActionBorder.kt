/*
 * A rectangular GradientDrawable whose stroke width and corner radius are given in dp and
 * converted to pixels through TBLVisibilityUtil; borderColorResId is handed to setStroke as the
 * color value itself.
 */
package com.taboola.android.demand_view.layouts

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.taboola.android.utils.TBLVisibilityUtil

class TBLCallToActionBorder constructor (context: Context, borderColorResId: Int = 0, private val borderWidthDp: Int = 0, private val borderRadius: Int = 0) :
    GradientDrawable() {
    init {
        shape = RECTANGLE
        setStroke(TBLVisibilityUtil.convertDpToCssPixel(context, borderWidthDp).toInt(), borderColorResId)
        cornerRadius = TBLVisibilityUtil.convertDpToCssPixel(context, borderRadius)
    }

}
