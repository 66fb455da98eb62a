/*
 * Wires the card feed screen together: the constructor pulls the adapter, layout configuration and
 * presenter from the app's card-feed component. start configures the RecyclerView, attaches the
 * presenter and re-runs the settle pass on every collapsing-toolbar emission. render swaps the
 * card set, moving lifecycle attachment from the old cards to the new ones, and updates the
 * last-card index before handing the list to the adapter. onDestroy disposes the toolbar
 * subscription.
 */
package com.weather.Weather.daybreak.cards.container

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.weather.Weather.daybreak.CollapsingToolbarObservable
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.getFlagshipApplication
import com.weather.Weather.util.rx.DisposableDelegate

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class MainCardsFeedManager (activity: FragmentActivity, private var cardListLayout: RecyclerView, private var lifecycle: Lifecycle, private val collapsingToolbar: CollapsingToolbarObservable): MainCardsFeedMvpContract.View {
    @Inject
    lateinit var adapter: MainCardsFeedAdapter

    @Inject
    lateinit var cardConfiguration: MainCardsFeedLayoutConfiguration

    @Inject
    lateinit var presenter: MainCardsFeedPresenter

    private var oldCards = emptyList<IndexableView>()
    private var disposable: Disposable by DisposableDelegate()

    init {
        activity.apply {
            // Injection runs in init so the lateinit fields are filled before start is called.
            getFlagshipApplication().getCardFeedDiComponent(this, this).inject(this@MainCardsFeedManager)
        }
    }

    fun start() {
        // The layout manager and settle callback are set up before the adapter and presenter can
        // trigger layout or render.
        cardConfiguration.configure(cardListLayout)
        cardListLayout.adapter = adapter
        presenter.attach(this)
        disposable = collapsingToolbar.stream.subscribe {
            cardConfiguration.callOnScreenSettle()
        }
    }

    override fun render(cards: MainCardsFeedState) {
        // Old cards are detached from the lifecycle before the new ones are attached, so a card
        // present in both lists is detached and then attached again.
        oldCards.forEach { detach(it) }
        oldCards = cards.cards
        oldCards.forEach { attach(it) }
        // The last-card index is updated before the adapter refresh, so the span lookup and
        // decoration see it during the next layout.
        cardConfiguration.updateCardCount(oldCards.size)
        adapter.updateCards(oldCards)
    }

    private fun detach(view: IndexableView) {
        view.detach(lifecycle)
    }

    private fun attach(view: IndexableView) {
        view.attach(lifecycle)
    }

    private fun hideAd(view: IndexableView) {
        view.hideAdView()
    }

    fun onStart() {
        cardConfiguration.callOnScreenSettle()
    }

    fun onDestroy() {
        disposable.dispose()
    }

    fun hideAds() = oldCards.forEach { hideAd(it) }
}
