/*
 * Declares the feed's card holder, an ad-capable holder wrapping one IndexableView.
 */
package com.weather.Weather.daybreak.cards.container

import com.weather.Weather.daybreak.cards.base.IndexableView

class CardViewHolder(view: IndexableView): AdBaseCardViewHolder(view)
