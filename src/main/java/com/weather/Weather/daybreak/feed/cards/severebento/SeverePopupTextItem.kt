package com.weather.Weather.daybreak.feed.cards.severebento

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.weather.Weather.databinding.SeverePopupTextItemBinding

/**
 * One text row of the severe weather popup: it holds the severe_popup_text_item views, which its
 * users fill through itemBinding.
 */
class SeverePopupTextItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val itemBinding: SeverePopupTextItemBinding? =
        SeverePopupTextItemBinding.inflate(LayoutInflater.from(context), this, true)
}
