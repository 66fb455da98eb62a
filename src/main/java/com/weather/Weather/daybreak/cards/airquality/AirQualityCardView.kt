/*
 * Inflates the air quality card layout into itself and draws the Loading, Error and Results states
 * handed to render, switching the card between spinner and content. Window attach and detach hand
 * the card to the presenter and take it back. Lifecycle attach registers the card and its
 * AdRenderer as lifecycle observers, asks the presenter to preload an ad, and adds a layout
 * listener that turns ad refresh on or off as visibility changes; detach removes the observers and
 * the listener again. A Results render also shows or hides the ad holder and makes the pollutant
 * area open the details screen on tap.
 */
package com.weather.Weather.daybreak.cards.airquality

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.daybreak.cards.airquality.details.AirQualityDetailsActivity
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.Weather.ui.DialView
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named

/**
 * Lint flags custom views without the standard framework constructors; this card is built through
 * injection with a presenter instead.
 */
@SuppressLint("ViewConstructor")
open class AirQualityCardView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    val presenter: AirQualityCardPresenter
) : RelativeLayout(context), AirQualityCardContract.View, IndexableView {

    override val name: String = "AirQuality"
    override val type: ItemType = ItemType.AirQualityCard
    /**
     * Inflation runs on first access. Because the card itself is passed as root, the layout is
     * added to this card, and the returned view is the card.
     */
    override val view: View by lazy {
        View.inflate(context, R.layout.card_air_quality, this)
    }

    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()
    private var ad: AdRenderer = AdRenderer()
    /**
     * Runs on every global layout pass. Ad refresh is allowed only while the card is shown and the
     * isVisible check passes, so an off-screen card stops refreshing.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        ad.setAllowRefresh(isShown && isVisible(this, context))
    }

    /**
     * The renderer is given the view and config before rendering. A missing adSlot is treated as
     * not a preload ad.
     */
    private fun renderAd(adConfig: ViewAdConfig) {
        ad.view = view
        ad.adConfig = adConfig
        ad.renderAd(adConfig.adSlot?.isPreloadAd ?: false)
    }

    /**
     * GONE, rather than INVISIBLE, collapses the holder so a card without an ad takes no space for
     * it.
     */
    private fun renderAds(adConfig: ViewAdConfig) {
        if (adConfig.hasAd) {
            findViewById<FrameLayout>(R.id.ad_view_holder).visibility = View.VISIBLE
            renderAd(adConfig)
        } else {
            findViewById<FrameLayout>(R.id.ad_view_holder).visibility = View.GONE
        }
    }


    /**
     * Only preload slots render early here; other ads are drawn when a Results state reaches
     * renderAds.
     */
    override fun adPreload(viewAdConfig: ViewAdConfig) {
        if (viewAdConfig.adSlot?.isPreloadAd == true) {
            renderAd(viewAdConfig)
        }
    }

    /**
     * These overrides pass straight through to IndexableView's implementations.
     */
    override fun onCardInFirstThreePositions() {
        super<IndexableView>.onCardInFirstThreePositions()
    }

    override fun onOneThirdViewVisible() {
        super<IndexableView>.onOneThirdViewVisible()
    }

    override fun hideAdView() {
        super<IndexableView>.hideAdView()
    }

    override fun isVisible(view: View?, context: Context): Boolean {
        return super<IndexableView>.isVisible(view, context)
    }

    /**
     * IndexableView's settle handling runs first, then the presenter is told.
     */
    override fun onScreenSettle(context: Context) {
        super<IndexableView>.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    /**
     * The presenter is attached after the framework attach and detached before the framework
     * detach, so it only ever holds a card that is in a window.
     */
    override fun onAttachedToWindow() {
        LogUtil.d("AirQualityCardView", LoggingMetaTags.TWC_AIR_QUALITY, "Attached to window")
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d("AirQualityCardView", LoggingMetaTags.TWC_AIR_QUALITY, "Detached from window")
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun render(viewState: AirQualityCardViewState) {
        LogUtil.d("AirQualityCardView", LoggingMetaTags.TWC_AIR_QUALITY, "Rendering state: $viewState")
        // Loading only shows the spinner. Error and Results both switch the card to content before
        // filling it.
        when (viewState) {
            is AirQualityCardViewState.Loading -> findViewById<BaseCardView>(R.id.main_card_view).showLoading()
            is AirQualityCardViewState.Error -> {
                findViewById<BaseCardView>(R.id.main_card_view).showContent()
                renderErrorState()
            }
            is AirQualityCardViewState.Results -> {
                findViewById<BaseCardView>(R.id.main_card_view).showContent()
                renderResults(viewState)
            }
        }
    }

    /**
     * Only the dial is reset. The pollutant texts and the ad holder keep whatever an earlier
     * Results render set.
     */
    private fun renderErrorState() {
        findViewById<DialView>(R.id.air_quality_dial).text = "--"
        findViewById<DialView>(R.id.air_quality_dial).setProgress(0f)
    }

    private fun renderResults(viewState: AirQualityCardViewState.Results) {
        LogUtil.d("AirQualityCardView", LoggingMetaTags.TWC_AIR_QUALITY, "renderResults")

        renderAds(viewState.adConfig)

        findViewById<DialView>(R.id.air_quality_dial).text = viewState.dialText
        findViewById<DialView>(R.id.air_quality_dial).animateProgress(viewState.dialRatio, null, viewState.dialColor)
        findViewById<DialView>(R.id.air_quality_dial).setColor(viewState.dialColor)
        findViewById<TextView>(R.id.air_quality_pollutant_title).text = viewState.pollutantTitle
        findViewById<TextView>(R.id.air_quality_pollutant_value).text = viewState.pollutantValue
        findViewById<TextView>(R.id.air_quality_pollutant_desc).text = viewState.pollutantDesc
        // Each Results render replaces the listener. A tap reports to the presenter, then opens
        // the details activity tagged with the card-tap launch source.
        findViewById<ConstraintLayout>(R.id.air_quality_primary_pollutant_container)
            .setOnClickListener {
                presenter.onDetailsClicked()
                val intent = Intent(context, AirQualityDetailsActivity::class.java)
                intent.putExtra(LocalyticsTags.Tags.SOURCE.getAttributeName(), LocalyticsTags.LaunchSourceTag.CARD_TAP.getTagName())
                view.context.startActivity(intent)
            }
    }

    override fun setTitle(title: String) {
        findViewById<BaseCardView>(R.id.main_card_view).setTitle(title)
    }

    /**
     * Every step here is paired with a removal in detach, except the preload request.
     */
    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)
        presenter.adPreload(this)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun detach(lifecycle: Lifecycle) {
        // Removes the two observers and the layout listener added in attach.
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
