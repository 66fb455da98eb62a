package com.weather.Weather.daybreak.cards.watsonmoments.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Provides a base implementation for a {@link RecyclerView.ViewHolder} to be used in the
 * {@link WatsonDetailsFeedAdapter}.
 *
 * <p>Callbacks from the {@link WatsonDetailsFeedAdapter} for managing data of subclass
 * decorators, such as {@link #onBind(int, List)} can be overridden to be implemented by the child.
 */
abstract class BaseDetailsCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Signals the subclass to bind data to its view layout based on the parent data at
     * index[position]
     *
     * @param cards A List of the feed's cards
     * @param position The position to be used in retrieving data from the parent List that should be
     * bound to the subclass view
     */
    open fun onBind(position: Int, cards: List<WatsonDetailsIndexableView>) {
        // The default binding only clears the view. Overrides that skip super leave content from
        // the recycled view in place.
        clear()
    }

    /**
     * Clears a subclass view for recycling
     */
    protected abstract fun clear()

}
