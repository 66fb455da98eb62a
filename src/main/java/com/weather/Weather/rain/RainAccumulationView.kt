/*
 * Inflates rain_accumulation_fragment into this FrameLayout when it is constructed, so the
 * layout's views become its children.
 */
package com.weather.Weather.rain

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.weather.Weather.R
import com.weather.Weather.daybreak.chart.getInflater

/**
 * Callers must pass all three arguments, though attrs may be null.
 */
class RainAccumulationView constructor(
    context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        context.getInflater().inflate(R.layout.rain_accumulation_fragment, this)
    }

}
