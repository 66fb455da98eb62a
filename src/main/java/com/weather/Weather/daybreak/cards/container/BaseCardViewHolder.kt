/*
 * RecyclerView holder base whose default binding only calls clear(), so overriding subclasses call
 * super to reset first.
 */
package com.weather.Weather.daybreak.cards.container

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.weather.Weather.daybreak.cards.base.IndexableView

abstract class BaseCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected abstract fun clear()
    open fun onBind(position: Int, cards: List<IndexableView>) {
        clear()
    }
}
