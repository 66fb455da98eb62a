/*
 * Holder around an indexable view's own view; its attach, detach and clear hooks do nothing.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.base

class WatsonDetailsCardViewHolder(view: WatsonDetailsIndexableView) : BaseDetailsCardViewHolder(view.view) {

    fun onViewAttachedToWindow() = Unit

    fun onViewDetachedFromWindow() = Unit

    override fun clear() = Unit
}
