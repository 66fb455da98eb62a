/*
 * Shows the today-details card: it inflates its layout into itself, hands window attach and detach
 * to the presenter, and draws whichever state the presenter renders, whether loading, error or
 * result. A result fills the sunrise, sunset, wind, humidity, dew point, UV and pressure fields
 * and wires clicks to open the trending conditions screen. One ad renderer serves both the preload
 * path and the result path. A layout listener, added in attach and removed in detach, lets the ad
 * refresh only while the card is visible.
 */
package com.weather.Weather.daybreak.cards.todaydetails

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle

import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.trending.TrendingConditionsActivity
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Inject
import javax.inject.Named

@SuppressLint("ViewConstructor")
open class TodayDetailsView @Inject constructor(
        @Named("CardFeedContext") context: Context,
        val presenter: TodayDetailsPresenter
) : ConstraintLayout(context), TodayDetailsMvpContract.View, IndexableView {
    override var backgroundMediaState = BackgroundMediaState()
    /**
     * Inflation waits until first access, which comes after construction, so layoutId is already
     * set even though it is declared below.
     */
    override val view by lazy { View.inflate(context, layoutId, this) }
    private var ad: AdRenderer = AdRenderer()
    /**
     * Runs on every layout pass, allowing ad refresh only while the view is shown and isVisible
     * also holds.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        ad.setAllowRefresh(isShown && isVisible(this, context))
    }
    override val name = TAG
    private var layoutId = R.layout.card_today_details
    override val type = ItemType.TodayDetails

    /**
     * The renderer gets the inflated view and config before rendering; with no ad slot the preload
     * flag is false.
     */
    private fun renderAd(viewAdConfig: ViewAdConfig) {
        ad.view = view
        ad.adConfig = viewAdConfig
        ad.renderAd(viewAdConfig.adSlot?.isPreloadAd ?: false)
    }

    private fun renderResults(results: TodayDetailsResultState) {
        // Without an ad the holder keeps whatever visibility the layout gives it.
        if (results.adConfig.hasAd) {
            this.findViewById<View>(R.id.sticky_ad_holder).visibility = View.VISIBLE
            renderAd(results.adConfig)
        }
        this.findViewById<LinearLayout>(R.id.today_details_container).visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.sunrise_desc).text = results.sunriseTime
        this.findViewById<TextView>(R.id.sunset_desc).text = results.sunsetTime
        this.findViewById<TextView>(R.id.wind_desc).text = results.windDesc
        this.findViewById<TextView>(R.id.humidity_desc).text = results.humidityDesc
        this.findViewById<TextView>(R.id.dew_point_desc).text = results.dewPointDesc
        this.findViewById<TextView>(R.id.uv_desc).text = results.uvDetails
        this.findViewById<TextView>(R.id.pressure_desc).text = results.pressure

        // On giga screens the button is hidden and no click listeners are set, so the container is
        // not clickable either; elsewhere each render replaces the earlier listeners.
        if (resources.getBoolean(R.bool.is_giga_screen)) {
            this.findViewById<Button>(R.id.details_button).visibility = View.GONE
        } else {
            this.findViewById<Button>(R.id.details_button).visibility = View.VISIBLE
            this.findViewById<Button>(R.id.details_button).setOnClickListener {
                presenter.onDetailsClicked()
                // The button uses the clicked view's context and the container uses the card's;
                // both tell the presenter before starting the activity.
                it.context?.let { buttonContext -> TrendingConditionsActivity.start(buttonContext) }
            }
            this.findViewById<LinearLayout>(R.id.today_details_container).setOnClickListener {
                presenter.onDetailsClicked()
                TrendingConditionsActivity.start(context)
            }
        }
    }

    override fun adPreload(viewAdConfig: ViewAdConfig) {
        // Non-preload slots get their ad only from renderResults.
        if (viewAdConfig.adSlot?.isPreloadAd == true) renderAd(viewAdConfig)
    }

    /**
     * detach undoes these steps except the preload request.
     */
    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)
        presenter.adPreload(this)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onAttachedToWindow() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_TODAY_DETAILS, "Attached to window")
        super.onAttachedToWindow()
        // Presenter attachment follows the window, not the lifecycle passed to attach.
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_TODAY_DETAILS, "Detached from window")
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun onScreenSettle(context: Context) {
        // Calls the IndexableView default explicitly before notifying the presenter.
        super<IndexableView>.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    override fun render(viewState: TodayDetailsViewState) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_TODAY_DETAILS, "Rendering state: $viewState")
        // This when is a statement, so a state of any other type is logged but draws nothing.
        when (viewState) {
            is TodayDetailsLoadingState -> findViewById<BaseCardView>(R.id.main_card_view).showLoading()
            is TodayDetailsErrorState -> findViewById<BaseCardView>(R.id.main_card_view).showError()
            is TodayDetailsResultState -> {
                findViewById<BaseCardView>(R.id.main_card_view).showContent()
                renderResults(viewState)
            }
        }
    }

    override fun setTitle(title: String) {
        findViewById<BaseCardView>(R.id.main_card_view).setTitle(title)
    }

    companion object {
        private const val TAG = "TodayDetailsView"
    }
}
