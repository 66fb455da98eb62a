/*
 * A card view that inflates the hurricane layout into itself and draws whichever of three states
 * it is handed: loading, error or results. The presenter is bound while the view is attached to a
 * window and released when it detaches. attach(lifecycle) and detach(lifecycle) must be called in
 * pairs. Together they register and remove this view and its ad renderer as lifecycle observers,
 * along with a layout listener that switches ad refreshing on or off as the card's visibility
 * changes.
 */
package com.weather.Weather.daybreak.cards.hurricane

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.Weather.map.MapboxAttributionControl
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named

/**
 * The hurricane card view, responsible for showing all the hurricane (or lack thereof) attributes
 */
@SuppressLint("ViewConstructor")
open class HurricaneCardView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    private val presenter: HurricaneCardPresenter
) : FrameLayout(context), IndexableView {
    override val type = ItemType.HurricaneCard
    /**
     * The layout's children exist under this frame only after this is first read, so the
     * findViewById lookups in the render methods depend on that having happened.
     */
    override val view by lazy { View.inflate(context, R.layout.card_hurricane, this) }
    override val name: String = "Hurricane"
    override var backgroundMediaState = BackgroundMediaState()

    private var ad = AdRenderer()
    /**
     * Runs on every global layout pass, so refreshing is allowed only while the card is both shown
     * and visible by the base visibility check, and it turns off again as soon as either stops
     * holding.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        ad.setAllowRefresh(isShown && isVisible(this@HurricaneCardView, context))
    }
    /**
     * Lazy, so the attribution layout is looked up only on the first show(), after inflation.
     */
    private val mapboxAttribution by lazy { MapboxAttributionControl(findViewById<LinearLayout>(R.id.mapbox_attribution_layout)) }
    val hurricaneDisplayView: ImageView by lazy { findViewById<ImageView>(R.id.hurricane_central_map_image_view) }

    override fun onScreenSettle(context: Context) {
        super.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    /**
     * render the view based on the current view state.
     */
    fun render(viewState: HurricaneCardViewState) {
        // The when is exhaustive over the sealed states, so adding a new state subclass requires a
        // branch here.
        when (viewState) {
            is HurricaneCardViewState.Loading -> renderLoadingState(viewState)
            is HurricaneCardViewState.Error -> renderErrorState(viewState)
            is HurricaneCardViewState.Results -> renderResults(viewState)
        }
    }

    /**
     * With an ad, the holder is shown and the renderer gets the inflated root and the config
     * before rendering; a null adSlot means no preload.
     */
    private fun renderAd(viewAdConfig: ViewAdConfig) {
        if (viewAdConfig.hasAd) {
            findViewById<FrameLayout>(R.id.hurricane_central_ad_view_holder).visibility = View.VISIBLE
            ad.view = view
            ad.adConfig = viewAdConfig
            ad.renderAd(viewAdConfig.adSlot?.isPreloadAd ?: false)
        } else {
            findViewById<FrameLayout>(R.id.hurricane_central_ad_view_holder).visibility = View.GONE
        }
    }

    /**
     * Tapping the image here starts the navigation intent directly, without notifying the
     * presenter as the results state does. GONE collapses the button and ad space.
     */
    private fun renderErrorState(error: HurricaneCardViewState.Error) {
        hurricaneDisplayView.setImageDrawable(context.getDrawable(error.mapErrorDrawable))
        hurricaneDisplayView.setOnClickListener { context.startActivity(error.viewMoreNavigation) }
        findViewById<Button>(R.id.hurricane_central_view_more_button).visibility = View.GONE
        findViewById<FrameLayout>(R.id.hurricane_central_ad_view_holder).visibility = View.GONE
    }

    /**
     * render the view as loading, which is indicated by simply setting the image view as the loading state and not
     * information for the map
     */
    private fun renderLoadingState(viewState: HurricaneCardViewState.Loading) {
        hurricaneDisplayView.setImageDrawable(context.getDrawable(viewState.mapLoadingDrawable))
        // INVISIBLE, unlike the GONE used in the error state, keeps the space of the button and
        // the ad holder in the layout.
        findViewById<Button>(R.id.hurricane_central_view_more_button).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.hurricane_central_ad_view_holder).visibility = View.INVISIBLE
    }

    /**
     * render the view with the proper data for the map and hurricane info rows
     */
    private fun renderResults(viewState: HurricaneCardViewState.Results) {
        renderAd(viewState.adConfig)
        // One listener is shared by the button and the map image. On each click it notifies the
        // presenter, then writes the card title into the intent under the same key (overwriting
        // any earlier value), then starts the activity.
        val viewMoreClickListener = View.OnClickListener {
            presenter.onDetailsClicked()
            viewState.viewMoreNavigation.putExtra("title_key", viewState.cardTitle)
            context.startActivity(viewState.viewMoreNavigation)
        }

        findViewById<Button>(R.id.hurricane_central_view_more_button).visibility = View.VISIBLE
        findViewById<Button>(R.id.hurricane_central_view_more_button).text = viewState.footerButtonText
        findViewById<Button>(R.id.hurricane_central_view_more_button).setOnClickListener(viewMoreClickListener)
        hurricaneDisplayView.setOnClickListener(viewMoreClickListener)

        findViewById<BaseCardView>(R.id.main_card_view).setTitle(viewState.cardTitle)
        findViewById<TextView>(R.id.hurricane_central_map_title).text = viewState.mapTitle
        findViewById<TextView>(R.id.hurricane_central_map_timestamp).text = viewState.mapTimestamp
        findViewById<TextView>(R.id.hurricane_central_map_wind_title).text = viewState.windTitle
        findViewById<TextView>(R.id.hurricane_central_map_wind_value).text = viewState.windValue
        findViewById<TextView>(R.id.hurricane_central_map_movement_title).text = viewState.movementTitle
        findViewById<TextView>(R.id.hurricane_central_map_movement_value).text = viewState.movementValue

        // Attribution is only ever shown here, never hidden, so once shown it stays visible
        // through later renders.
        if (viewState.showMapAttributionText) {
            mapboxAttribution.show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HURRICANE_VIEW, "Attached to window")
        // The presenter is bound after the view is in the window and unbound before super detaches
        // it.
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HURRICANE_VIEW, "Detached to window")
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)

        // The same listener instance must be passed to the removal in detach, or the listener
        // stays registered.
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * These overrides only delegate to the IndexableView defaults and add no behavior.
     */
    override fun hideAdView() {
        super.hideAdView()
    }

    override fun onCardInFirstThreePositions() {
        super.onCardInFirstThreePositions()
    }

    override fun onOneThirdViewVisible() {
        super.onOneThirdViewVisible()
    }

    override fun isVisible(view: View?, context: Context): Boolean {
        return super.isVisible(view, context)
    }

    companion object {
        private const val LOG_TAG = "HurricaneCardView"
    }
}
