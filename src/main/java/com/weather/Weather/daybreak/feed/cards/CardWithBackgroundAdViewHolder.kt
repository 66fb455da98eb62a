package com.weather.Weather.daybreak.feed.cards

import android.view.View
import androidx.lifecycle.Lifecycle

/**
 * The holder of the integrated ad card: a card of the feed whose ad has a background behind the
 * feed, which the feed keeps aligned with this card's view while it scrolls.
 */
open class CardWithBackgroundAdViewHolder<T, V>(view: View, cardFeedLifecycle: Lifecycle) :
    CardViewHolder<T, V>(view, cardFeedLifecycle)
