/*
 * RecyclerView adapter over a mutable card list, where each card's type value doubles as its view
 * type. Single inserts and removals notify precise changes, while updateCards replaces everything
 * and refreshes the whole list. A holder is built from the first card whose type matches the
 * requested view type. Binding passes the full list together with the position.
 */
package com.weather.Weather.daybreak.cards.container

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weather.Weather.daybreak.cards.base.IndexableView

import javax.inject.Inject

class CardFeedAdapter @Inject constructor() : RecyclerView.Adapter<CardViewHolder>() {

    private val listItems = mutableListOf<IndexableView>()

    /**
     * Position must lie between 0 and the current size, or the list's add throws
     * IndexOutOfBoundsException.
     */
    fun addCard(card: IndexableView, position: Int) {
        listItems.add(position, card)
        notifyItemInserted(position)
    }

    fun removeCard(position: Int) {
        listItems.removeAt(position)
        notifyItemRemoved(position)
    }

    fun updateCards(cards: List<IndexableView>) {
        listItems.clear()
        listItems.addAll(cards)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CardViewHolder, index: Int) {
        holder.onBind(index, listItems)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CardViewHolder {
        // For card types [1, 2, 1] and viewType 1 this picks index 0; a viewType that no card has
        // throws IllegalArgumentException.
        val cardIndex = listItems.indexOfFirst { iterator ->
            iterator.type.value == viewType
        }

        if (cardIndex >= 0) {
            return CardViewHolder(listItems[cardIndex])
        } else {
            throw IllegalArgumentException("no such type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return listItems[position].type.value
    }
}
