package com.weather.Weather.snapshot

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.weather.Weather.snapshot.snapshotcard.SnapshotCard

/**
 * Pages of SnapshotActivity's pager: one page per card, the card's own view.
 */
class SnapshotPagerAdapter : PagerAdapter() {
    private var cards: List<SnapshotCard<*>> = emptyList()

    fun setSnapshotCards(cards: List<SnapshotCard<*>>) {
        this.cards = cards
        notifyDataSetChanged()
    }

    override fun getCount(): Int = cards.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A card keeps its view while it is reachable, so a page shown again gets the same view.
        val view = cards[position].getView(container) ?: View(container.context)
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
