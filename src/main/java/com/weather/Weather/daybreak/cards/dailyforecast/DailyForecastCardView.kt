/*
 * Shows a card with a horizontal list of daily forecasts, loading and error states, and an ad slot
 * that can sit over an integrated background image or video. The presenter drives it: attach
 * installs the list adapter, the lifecycle observers and the layout listener, and asks the
 * presenter to preload an ad. After that, render switches between loading, results and error, and
 * the render* ad methods position the ad holder and toggle the background views. The ad renderer
 * is shared by both listeners, which gate its refresh on visibility and scrolling. attach must run
 * before render or setTextColors, because both cast the adapter that attach sets.
 */
package com.weather.Weather.daybreak.cards.dailyforecast

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.video.ExoPlayerCacheParameters
import com.weather.video.GenericVideoPlayerView

import javax.inject.Inject
import javax.inject.Named

@SuppressLint("ViewConstructor")
class DailyForecastCardView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    private val presenter: DailyForecastCardPresenter
) : FrameLayout(context), IndexableView {
    override val type = ItemType.DailyForecastCard
    override val name = "DailyForecastCardView"
    /**
     * View.inflate with this as root attaches the layout to the card and returns the card itself,
     * so view is this FrameLayout once inflated.
     */
    override val view by lazy {
        View.inflate(context, R.layout.card_daily_forecast, this)
    }

    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()

    /**
     * Reading view here forces inflation while the card is being constructed; the cast to
     * ViewGroup holds because view is the card.
     */
    private val ad = AdRenderer(
        adStatusListener = presenter
    ).also { it.view = view as ViewGroup }

    /**
     * Runs on every layout pass of the tree, so ad refresh is switched on only while the card is
     * shown and passes the visibility check, and off again otherwise.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            ad.setAllowRefresh(isShown && isVisible(this@DailyForecastCardView, context))
        }
    }

    private val listScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // RecyclerView also calls onScrolled with 0,0 after a layout, so the presenter hears
            // only of calls whose summed offset is non-zero; the ad refresh below runs on every
            // call.
            if (dx + dy != 0) {
                presenter.onListScrolled()
            }
            ad.refreshAfterUiInteraction()
        }
    }

    /**
     * The view and config are set before rendering so the renderer draws the current slot; the
     * preload flag is true only when the slot exists and reports itself as a preload.
     */
    private fun renderAd(viewAdConfig: ViewAdConfig) {
        ad.view = view
        ad.adConfig = viewAdConfig
        val isPreload = viewAdConfig.adSlot?.isPreloadAd() == true
        ad.renderAd(isPreload)
    }

    private fun renderError() {
        findViewById<RecyclerView>(R.id.daily_forecast_list).visibility = View.GONE
        findViewById<TextView>(R.id.daily_forecast_error_text).visibility = View.VISIBLE
    }

    private fun renderResults(results: DailyForecastCardViewState.Results) {
        // Ads are rendered only when the config carries one; a card without an ad still shows its
        // list.
        if (results.adConfig.hasAd) this.renderAd(results.adConfig)

        findViewById<TextView>(R.id.daily_forecast_error_text).visibility = View.GONE
        findViewById<RecyclerView>(R.id.daily_forecast_list).visibility = View.VISIBLE

        val listAdapter = findViewById<RecyclerView>(R.id.daily_forecast_list).adapter as DailyForecastListAdapter

        // The adapter's list is replaced wholesale and fully redrawn, so an empty forecastList
        // leaves an empty but visible list.
        listAdapter.dailyForecastData.clear()
        listAdapter.dailyForecastData.addAll(results.forecastList)
        listAdapter.notifyDataSetChanged()

        // Removing before adding keeps exactly one registration of the scroll listener however
        // many times results are rendered.
        findViewById<RecyclerView>(R.id.daily_forecast_list).removeOnScrollListener(listScrollListener)
        findViewById<RecyclerView>(R.id.daily_forecast_list).addOnScrollListener(listScrollListener)
    }

    /**
     * Integrated layout puts a top padding on the ad holder and anchors it bottom-centre over the
     * background media; the safe calls skip a layout without the holder.
     */
    private fun setIntegratedAdBannerDimens() {
        findViewById<FrameLayout>(R.id.ad_view_holder)?.setPadding(
            0,
            context.resources.getDimensionPixelSize(R.dimen.daily_card_premium_ad_padding),
            0,
            0
        )
        findViewById<FrameLayout>(R.id.ad_view_holder)?.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }

    /**
     * Only slots marked as preload are rendered here; other ads wait until results arrive in
     * renderResults.
     */
    fun adPreload(viewAdConfig: ViewAdConfig) {
        if (viewAdConfig.adSlot?.isPreloadAd() == true) this.renderAd(viewAdConfig)
    }

    /**
     * Registers this card and the ad renderer as lifecycle observers, then sets up the list so
     * later renders find a DailyForecastListAdapter.
     */
    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)

        findViewById<RecyclerView>(R.id.daily_forecast_list).layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )

        // The adapter gets one set of color resources per palette; setTextColors later picks which
        // set it uses.
        findViewById<RecyclerView>(R.id.daily_forecast_list).adapter = DailyForecastListAdapter(
            mapOf(
                DailyForecastTextColorPalette.LIGHT to DailyForecastListAdapter.FieldColors(
                    dateColor = R.color.daily_forecast_date_color_light,
                    highColor = R.color.daily_forecast_high_temp_color_light,
                    lowColor = R.color.daily_forecast_low_temp_color_light,
                    precipColor = R.color.daily_forecast_precip_color_light
                ),
                DailyForecastTextColorPalette.DARK to DailyForecastListAdapter.FieldColors(
                    dateColor = R.color.daily_forecast_date_color_dark,
                    highColor = R.color.daily_forecast_high_temp_color_dark,
                    lowColor = R.color.daily_forecast_low_temp_color_dark,
                    precipColor = R.color.daily_forecast_precip_color_dark
                )
            )
        )
        presenter.adPreload(this)
        ad.setPremiumAdEventListener(presenter)
        // The layout listener is added last and removed in detach, so refresh gating only runs
        // between the two calls.
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Undoes the observers and layout listener from attach; the adapter and premium ad listener
     * stay in place.
     */
    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun hideAdView() {
        super.hideAdView()
    }

    /**
     * Clearing the video player as well as hiding it releases what it was showing, not just its
     * visibility.
     */
    fun hideBothBackgroundView() {

        findViewById<ImageView>(R.id.background_image_view).visibility = View.GONE
        findViewById<GenericVideoPlayerView>(R.id.background_video_view).visibility = View.GONE
        findViewById<GenericVideoPlayerView>(R.id.background_video_view).clear()
    }

    override fun isVisible(view: View?, context: Context): Boolean {
        return super.isVisible(view, context)
    }

    /**
     * The presenter is told first, then the ad holder is made visible again on every attach to a
     * window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.handleOnAttachedToWindow(this)
        findViewById<FrameLayout>(R.id.ad_view_holder).visibility = View.VISIBLE
        LogUtil.d("DailyForecastCardView", LoggingMetaTags.TWC_DAILY_FORECAST, "Attached to window")
    }

    override fun onCardInFirstThreePositions() {
        super.onCardInFirstThreePositions()
    }

    /**
     * The presenter is notified before the superclass detaches the view.
     */
    override fun onDetachedFromWindow() {
        LogUtil.d("DailyForecastCardView", LoggingMetaTags.TWC_DAILY_FORECAST, "Detached to window")
        presenter.handleOnDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    override fun onOneThirdViewVisible() {
        super.onOneThirdViewVisible()
    }

    override fun onScreenSettle(context: Context) {
        super.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    /**
     * The title is reset on each render, whatever the state.
     */
    fun render(viewState: DailyForecastCardViewState) {
        findViewById<BaseCardView>(R.id.card_daily_forecast_view).setTitle(
            DailyForecastCardAirlockManager.getCardTitle(context))
        when (viewState) {
            is DailyForecastCardViewState.Loading -> {
                // Loading uses the card's loading display; Results and Error both switch to
                // content and then choose between list and error text.
                findViewById<BaseCardView>(R.id.card_daily_forecast_view).showLoading()
            }
            is DailyForecastCardViewState.Results -> {
                findViewById<BaseCardView>(R.id.card_daily_forecast_view).showContent()
                renderResults(viewState)
            }
            is DailyForecastCardViewState.Error -> {
                findViewById<BaseCardView>(R.id.card_daily_forecast_view).showContent()
                // The error text is shown and the list hidden; renderResults reverses both.
                renderError()
            }
        }
    }

    /**
     * Same ad holder placement as the video variant; only the image background is shown, and the
     * current media state is recorded as debug info.
     */
    fun renderIntegratedBackgroundImage() {
        setIntegratedAdBannerDimens()
        findViewById<ImageView>(R.id.background_image_view).visibility = View.VISIBLE
        findViewById<GenericVideoPlayerView>(R.id.background_video_view).visibility = View.GONE
        findViewById<BaseCardView>(R.id.card_daily_forecast_view).setDebugInfo("bg image" to "$backgroundMediaState")
    }

    /**
     * Mirror of the image variant: the video background is shown and the image hidden.
     */
    fun renderIntegratedVideo() {
        setIntegratedAdBannerDimens()
        findViewById<ImageView>(R.id.background_image_view).visibility = View.GONE
        findViewById<GenericVideoPlayerView>(R.id.background_video_view).visibility = View.VISIBLE
        findViewById<BaseCardView>(R.id.card_daily_forecast_view).setDebugInfo("video" to "$backgroundMediaState")
    }

    /**
     * Non-integrated ads use bottom padding and centre gravity instead, and both background views
     * are hidden and the video cleared.
     */
    fun renderNonIntegratedAd() {
        findViewById<FrameLayout>(R.id.ad_view_holder)?.setPadding(
            0,
            0,
            0,
            context.resources.getDimensionPixelSize(R.dimen.daily_card_ad_banner_padding)
        )
        findViewById<FrameLayout>(R.id.ad_view_holder)?.layoutParams =  LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)

        this.hideBothBackgroundView()
        findViewById<BaseCardView>(R.id.card_daily_forecast_view).setDebugInfo("both image video clean" to "$backgroundMediaState")
    }

    /**
     * Stores the media state, has the renderer draw into the image view and report back through
     * callback, then sizes the video view to the premium background dimensions anchored
     * bottom-centre.
     */
    fun renderPremiumAd(backgroundMediaState: BackgroundMediaState, callback: (BackgroundMediaState) -> Unit) {
        this.backgroundMediaState = backgroundMediaState
        ad.renderPremiumAd(findViewById(R.id.background_image_view), backgroundMediaState, callback)
        findViewById<GenericVideoPlayerView>(R.id.background_video_view).layoutParams =
            LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.daily_card_premium_ad_background_image_width),
                context.resources.getDimensionPixelSize(R.dimen.daily_card_premium_ad_background_image_height),
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }

    /**
     * Stores the media state and hands the video view, callback and cache settings to the renderer
     * for playback.
     */
    fun renderPremiumAdVideo(backgroundMediaState: BackgroundMediaState,
                             callback: (BackgroundMediaState) -> Unit,
                             exoPlayerCacheParameters: ExoPlayerCacheParameters
    ) {
        this.backgroundMediaState = backgroundMediaState
        ad.renderPremiumVideoAd(findViewById(R.id.background_video_view), backgroundMediaState, callback, exoPlayerCacheParameters)
    }

    /**
     * Changes the adapter's palette and redraws every row; the header title uses the light color
     * only for LIGHT and the dark color for any other palette.
     */
    fun setTextColors(textColorPalette: DailyForecastTextColorPalette) {

        with((findViewById<RecyclerView>(R.id.daily_forecast_list).adapter as DailyForecastListAdapter)) {

            currentTextColorPalette = textColorPalette
            notifyDataSetChanged()
        }
        val titleColor = ContextCompat.getColor(
            context, when (textColorPalette) {
                DailyForecastTextColorPalette.LIGHT -> R.color.daily_forecast_title_color_light
                else -> R.color.daily_forecast_title_color_dark
            }
        )
        findViewById<TextView>(R.id.header_title).setTextColor(titleColor)
    }

    fun setTitle(title: String) {
        findViewById<BaseCardView>(R.id.card_daily_forecast_view).setTitle(title)
    }
}
