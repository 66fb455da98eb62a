/*
 * Hosts the hourly forecast card: it inflates its layout into itself, passes window attach, detach
 * and screen-settle events to the presenter, and draws the view states the presenter sends back
 * through render. The render path sets the card's loading, error or content mode on the
 * BaseCardView, swaps the horizontal list adapter's rows, and optionally drives the AdRenderer.
 * attach must run before a Success state is rendered, because it installs the layout manager and
 * the adapter that renderResults later casts. The view and the ad renderer are registered as
 * lifecycle observers together and removed together.
 */
package com.weather.Weather.daybreak.cards.hourlyforecast

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.Weather.hourly.HourlyForecastDetailActivity
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named

@SuppressLint("ViewConstructor")
open class HourlyForecastCardView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    private val presenter: HourlyForecastCardPresenter
) : FrameLayout(context), IndexableView {

    /**
     * View.inflate with this as root attaches the layout to this FrameLayout and returns the root,
     * so view is this card itself, which is why the ad renderer can cast it to ViewGroup.
     */
    final override val view: View by lazy {
        inflate(context, R.layout.card_hourly_forecast, this)
    }

    // Must be created after the view delegate, since it inflates the card layout
    private val ad: AdRenderer = AdRenderer().also { it.view = view as ViewGroup }

    /**
     * Opens the hourly detail screen at index 0, tagged as launched by a card tap.
     */
    private val buttonListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            HourlyForecastDetailActivity.startHourlyActivity(context, 0, LocalyticsTags.LaunchSourceTag.CARD_TAP.tagName)
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // RecyclerView also reports onScrolled(0, 0) after a layout pass, so only callbacks
            // with movement count as a user scroll for the presenter.
            if (dx + dy != 0) {
                presenter.onListScrolled()
            }
        }
    }

    override val type: ItemType = ItemType.HourlyForecastCard

    override val name: String = "HourlyForecastCardView"

    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()

    /**
     * The ad is rendered only when the config says one exists, and the adapter's rows are fully
     * replaced rather than merged. The cast throws if attach has not set the adapter yet.
     */
    private fun renderResults(results: HourlyForecastCardViewState.Success) {
        if (results.adConfig.hasAd) {
            renderAd(results.adConfig)
        }

        with(findViewById<RecyclerView>(R.id.hourly_forecast_list).adapter as HourlyForecastListAdapter) {
            this.hourlyForecastData.clear()
            this.hourlyForecastData.addAll(results.forecastList)
            this.notifyDataSetChanged()
        }
    }

    /**
     * A new adapter is installed on each attach, so rows from an earlier attach are dropped until
     * the next Success render. Removing the scroll listener before adding it keeps exactly one
     * registered when attach is called again.
     */
    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)
        findViewById<RecyclerView>(R.id.hourly_forecast_list).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.hourly_forecast_list).adapter = HourlyForecastListAdapter()
        view.findViewById<Button>(R.id.details_button).setOnClickListener(buttonListener)
        findViewById<RecyclerView>(R.id.hourly_forecast_list).removeOnScrollListener(scrollListener)
        findViewById<RecyclerView>(R.id.hourly_forecast_list).addOnScrollListener(scrollListener)
    }

    /**
     * Only the lifecycle observers are removed; the adapter and click and scroll listeners stay on
     * the views.
     */
    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
    }

    override fun hideAdView() {
        super.hideAdView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Hands the presenter this view so it can call render and setTitle on it; the ad holder is
        // made visible again each time the card attaches.
        presenter.handleOnAttachedToWindow(this)
        findViewById<FrameLayout>(R.id.ad_view_holder).visibility = View.VISIBLE
        LogUtil.d(TAG, LoggingMetaTags.TWC_HOURLY_FORECAST, "Attached to window")
    }

    override fun onCardInFirstThreePositions() {
        super.onCardInFirstThreePositions()
    }

    override fun onDetachedFromWindow() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_HOURLY_FORECAST, "Detached to window")
        // The presenter is told before the framework detach runs.
        presenter.handleOnDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    override fun onOneThirdViewVisible() {
        super.onOneThirdViewVisible()
    }

    // to be called when feed screen settle.
    override fun onScreenSettle(context: Context) {
        super.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    fun setTitle(cardTitleText: String) {
        findViewById<BaseCardView>(R.id.hourly_forecast_card_view).setTitle(cardTitleText)
    }

    /**
     * The configured title is applied first, so in a Success state a non-null newTitle overrides
     * it, while a null one keeps the configured title.
     */
    fun render(viewState: HourlyForecastCardViewState) {
        presenter.setConfiguredTitle(this)

        when (viewState) {
            is HourlyForecastCardViewState.Loading -> {
                findViewById<BaseCardView>(R.id.hourly_forecast_card_view).showLoading()
            }
            is HourlyForecastCardViewState.Error -> {
                findViewById<BaseCardView>(R.id.hourly_forecast_card_view).showError()
            }
            is HourlyForecastCardViewState.Success -> {
                findViewById<BaseCardView>(R.id.hourly_forecast_card_view).showContent()
                viewState.newTitle?.let { newTitle ->
                    setTitle(newTitle)
                }
                renderResults(viewState)
            }
        }
    }

    private fun renderAd(viewAdConfig: ViewAdConfig) {
        ad.view = view
        ad.adConfig = viewAdConfig
        // A missing ad slot counts as not a preload ad.
        ad.renderAd(viewAdConfig.adSlot?.isPreloadAd ?: false)
    }

    companion object {
        private const val TAG = "HourlyForecastCardView"
    }
}
