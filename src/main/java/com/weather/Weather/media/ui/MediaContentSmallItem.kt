/*
 * A ConstraintLayout that inflates media_content_small_item into itself with attachToRoot true;
 * @JvmOverloads supplies the constructors used when this view is inflated from XML.
 */
package com.weather.Weather.media.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.weather.Weather.R

class MediaContentSmallItem @JvmOverloads constructor(
    private val ctx: Context,
    private val attributeSet: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attributeSet, defStyleAttr){
    init {
        LayoutInflater.from(ctx).inflate(R.layout.media_content_small_item, this, true)
    }
}
