/*
 * Shows a severe-storm card in the feed. Each bind swaps in a presenter made by the card info and
 * attaches this holder as its view. The presenter then drives the card through render and
 * navigation calls, and gets visibility changes forwarded to it. Recycling detaches and drops the
 * presenter, so a reused holder never keeps a stale one.
 */
package com.weather.Weather.daybreak.feed.cards.severe

import android.view.View

import androidx.lifecycle.Lifecycle

import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.databinding.CardSevereStormBinding
import com.weather.Weather.daybreak.daily.DailyActivity
import com.weather.Weather.daybreak.feed.CardInfo
import com.weather.Weather.daybreak.feed.cards.CardContract
import com.weather.Weather.daybreak.feed.cards.CardViewHolder
import com.weather.Weather.hourly.HourlyForecastDetailActivity

class SevereStormInsightCardViewHolder(
  view: View,
  lifecycle: Lifecycle
) : CardViewHolder<SevereStormInsightCardViewState, SevereStormInsightCardContract.View>(view, lifecycle),
  SevereStormInsightCardContract.View {

  companion object {
    const val TAG = "SevereStormInsightCardViewHolder"
  }

  private lateinit var binding: CardSevereStormBinding
  /**
   * Null while unbound, so isCardInfoBound is true only between a bind and the next recycle.
   */
  private var presenter: SevereStormInsightCardContract.Presenter? = null

  override fun isCardInfoBound() = presenter != null

  override fun navigateToDailyDetailsScreen(position: Int, cardId: String) {
    DailyActivity.startDailyActivity(
      view.context,
      position,
      LocalyticsTags.LaunchSourceTag.CARD_TAP.tagName,
      BeaconAttributeValue.CARD
    )
  }

  override fun navigateToHourlyDetailsScreen(position: Int, cardId: String) {
    HourlyForecastDetailActivity.startHourlyActivity(
      view.context,
      position,
      LocalyticsTags.LaunchSourceTag.CARD_TAP.tagName,
      cardId
    )
  }

  override fun onBindViewHolder(
    position: Int,
    cardInfo: CardInfo
  ) {
    super.onBindViewHolder(position, cardInfo)
    // Detach the old presenter before replacing it, so a rebound holder stops getting its updates.
    presenter?.detach()
    presenter =
      cardInfo.presenterFactory() as SevereStormInsightCardContract.Presenter?

    presenter?.attach(this)

    // Rebuilt on each bind from the same item view.
    binding = CardSevereStormBinding.bind(view)
  }

  override fun onCardVisibilityChange(
    previousVisibility: CardContract.CardVisibility,
    newVisibility: CardContract.CardVisibility
  ) {
    super.onCardVisibilityChange(previousVisibility, newVisibility)
    presenter?.onCardVisibilityChange(newVisibility)
  }

  override fun onViewRecycled() {
    presenter?.detach()
    // Clearing it makes isCardInfoBound report false and stops later visibility changes from
    // reaching a detached presenter.
    presenter = null
    super.onViewRecycled()
  }

  override fun render(viewState: SevereStormInsightCardViewState) {
    super.render(viewState)

    // Errors hide the whole card; the sealed type has only two cases, so the else branch sees
    // Results.
    if (viewState is SevereStormInsightCardViewState.Error) {
      hideCard()
    } else {
      (viewState as? SevereStormInsightCardViewState.Results)?.let {
        showCard()
        renderResults(it)
      }
    }
  }

  private fun renderResults(results: SevereStormInsightCardViewState.Results) {
    binding.severeStormTitle.text = results.title
    binding.severeStormSubtitle.text = results.subtitle

    // Set again on each render, so a tap always calls the latest results' callback.
    binding.severeStormConstraintLayout.setOnClickListener {
      results.onCardClicked()
    }
  }
}
