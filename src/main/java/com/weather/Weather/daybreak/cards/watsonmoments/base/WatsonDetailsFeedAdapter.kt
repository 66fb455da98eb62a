/*
 * Feeds a RecyclerView from a replaceable list of indexable views. Each card's type value doubles
 * as its view type, and each holder wraps the card's existing view rather than inflating a new
 * one.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.base

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

class WatsonDetailsFeedAdapter @Inject constructor(
) : RecyclerView.Adapter<WatsonDetailsCardViewHolder>() {

    private val cards = mutableListOf<WatsonDetailsIndexableView>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): WatsonDetailsCardViewHolder {
        // Takes the first card of the matching type, so a second card with the same type would get
        // a holder around the first card's view.
        val index = cards.indexOfFirst { it.type.value == viewType }
        if (index < 0) {
            throw IllegalArgumentException("no such type")
        }
        return WatsonDetailsCardViewHolder(cards[index])
    }


    override fun onBindViewHolder(holder: WatsonDetailsCardViewHolder, index: Int) {
        holder.onBind(index, cards)
    }

    override fun onViewAttachedToWindow(holder: WatsonDetailsCardViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: WatsonDetailsCardViewHolder) {
        holder.onViewDetachedFromWindow()
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Copies the given cards into the adapter's own list, so later changes to the caller's list do
     * not affect it, then redraws every row.
     */
    fun updateCards(cards: List<WatsonDetailsIndexableView>) {
        this.cards.clear()
        this.cards.addAll(cards)
        notifyDataSetChanged()
    }


    override fun getItemViewType(position: Int) = cards[position].type.value


    override fun getItemCount() = cards.size

}
