/*
 * A feed card whose view is only the inflated integrated-ad layout, holding no state beyond a
 * fresh BackgroundMediaState. The coordinator's background alignment works with this card.
 */
package com.weather.Weather.daybreak.cards.ads

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.ads2.daybreak.BackgroundMediaState
import javax.inject.Inject
import javax.inject.Named

class IntegratedAdCard @Inject constructor(@Named("CardFeedContext") context: Context) : IndexableView {
    override val type: ItemType = ItemType.IntegratedAdCard
    override val name = "IntegratedAdCard"
    /**
     * Inflated on first access, and later reads return the same view.
     */
    override val view: View by lazy {
        View.inflate(context, R.layout.card_integrated_ad, null)
    }
    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()

    /**
     * Holds nothing tied to the lifecycle, so detaching does no work.
     */
    override fun detach(lifecycle: Lifecycle) {
        // Nothing to release
    }
}
