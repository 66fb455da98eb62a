package com.weather.Weather.inapp

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

class WrappingListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ListView(context, attrs, defStyleAttr) {
    // Sizes the list to the summed height of all its items plus dividers, so it shows every row without scrolling.
    fun recalculateHeight() {
        val itemCount: Int = adapter.getCount()
        var childAverageHeight = 0
        for (i in 0 until itemCount) {
            val view = adapter.getView(i, null, this)
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            childAverageHeight += view.measuredHeight
        }
        val params = layoutParams
        // Dividers sit only between rows, so 3 rows of 40 with divider 2 give 124; coerceAtLeast
        // keeps an empty list at 0.
        params.height = childAverageHeight + dividerHeight * (adapter.getCount() - 1).coerceAtLeast(0)
        // Reassigning layoutParams makes the view lay out again at the new height.
        layoutParams = params
    }

}
