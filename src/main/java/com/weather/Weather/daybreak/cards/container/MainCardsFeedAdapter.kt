/*
 * A RecyclerView adapter over a list of already-built card views. Each card's type value doubles
 * as its view type, and each holder wraps an existing card rather than inflating a new view.
 * updateCards replaces the whole list, and window attach and detach events are forwarded to the
 * holders.
 */
package com.weather.Weather.daybreak.cards.container

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weather.Weather.daybreak.cards.base.IndexableView

import javax.inject.Inject

class MainCardsFeedAdapter @Inject constructor() : RecyclerView.Adapter<CardViewHolder>() {
    private val cards: MutableList<IndexableView> = mutableListOf()
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CardViewHolder {
        // The view type is mapped back to the first card whose type value matches. Cards sharing a
        // type therefore resolve to the same card instance, and an unknown type throws.
        val typeIndex = cards.indexOfFirst { it.type.value == viewType }
        return if (typeIndex >= 0) {
            CardViewHolder(cards[typeIndex])
        } else {
            throw IllegalArgumentException("no such type")
        }
    }

    override fun onBindViewHolder(holder: CardViewHolder, viewPosition: Int) {
        // The holder receives the position together with the whole card list.
        holder.onBind(viewPosition, cards)
    }

    override fun getItemViewType(position: Int): Int {
        return cards[position].type.value
    }

    fun updateCards(cards: List<IndexableView>) {
        this.cards.clear()
        this.cards.addAll(cards)
        // With no diff available, every position is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onViewAttachedToWindow(holder: CardViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: CardViewHolder) {
        // On detach the holder is notified before super, while on attach it is notified after
        // super.
        holder.onViewDetachedFromWindow()
        super.onViewDetachedFromWindow(holder)
    }
}
