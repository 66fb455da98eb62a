package com.weather.Weather.daybreak.feed.cards.severebento

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.weather.Weather.databinding.SeverePopupDialItemBinding

/**
 * One dial row of the severe weather popup: it holds the severe_popup_dial_item views (a dial, an
 * icon and texts), which its users fill through itemBinding.
 */
class SeverePopupDialItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val itemBinding: SeverePopupDialItemBinding? =
        SeverePopupDialItemBinding.inflate(LayoutInflater.from(context), this, true)
}
