package com.weather.Weather.daybreak.cards.copyright

import android.content.Context
import android.view.View

import androidx.lifecycle.Lifecycle

import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.ads2.daybreak.BackgroundMediaState

import javax.inject.Inject
import javax.inject.Named

class CopyRightView @Inject constructor(
    @Named("CardFeedContext") context: Context
) : IndexableView {
    override val name: String = "CopyRightView"
    override val type: ItemType = ItemType.CopyRight
    /**
     * Inflated with a null parent, so the feed must attach this view itself.
     */
    override val view: View by lazy { View.inflate(context, R.layout.card_copyright, null) }
    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()
    override fun detach(lifecycle: Lifecycle) {
        // No Op
    }

}
