/*
 * Renders a planning-moments card in the card feed. The presenter pushes Loading, Error or Results
 * states into render, which switches the base card view and, for results, fills in the text,
 * image, details button and inline ad. attach and detach add and remove this view and the
 * AdRenderer as observers of the host lifecycle, while window attach and detach bind and unbind
 * the presenter. A global layout listener lets the ad refresh only while the card is on screen. Ad
 * status callbacks show or hide the ad container and reset the shared AdReadyState.
 */
package com.weather.Weather.daybreak.cards.planningmoments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.daybreak.AdReadyState
import com.weather.Weather.daybreak.cards.base.BaseCardView
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.ads2.ui.DfpAd
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Inject
import javax.inject.Named

@SuppressLint("ViewConstructor")
class PlanningMomentsView @Inject constructor(
    @Named("CardFeedContext") context: Context,
    val presenter: PlanningMomentsMvpContract.Presenter
) : ConstraintLayout(context), PlanningMomentsMvpContract.View, IndexableView, DfpAd.AdStatusListener {
    override val type = ItemType.PlanningMoments
    /**
     * Passing this as the root attaches the inflated layout to this view, so view is this layout
     * itself; the first access does the inflation.
     */
    override val view: View by lazy { View.inflate(context, R.layout.card_planning_moments, this) }
    override val name = TAG
    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()
    /**
     * Replaced with a fresh instance after each failed or finished refresh and after the ad
     * container is shown, so every refresh cycle starts from a new state.
     */
    private var adReadyState: AdReadyState = AdReadyState()
    private val ad: AdRenderer = AdRenderer(adStatusListener = this)
    private val intentProvider = IntentProvider()

    /**
     * Runs on every layout pass. isShown is false when this view or any ancestor is not visible,
     * and then refresh is switched off without running the isVisible check.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            ad.setAllowRefresh(if (isShown) {
                this@PlanningMomentsView.isVisible(this@PlanningMomentsView, this@PlanningMomentsView.context)
            } else {
                false
            })
        }
    }

    /**
     * Given the destination, analytics name and scroll position, builds a click listener. The
     * presenter is notified before any navigation is tried. If IntentProvider returns no intent, a
     * toast is shown and nothing is launched.
     */
    private val buttonListener: (String, String, Int) -> View.OnClickListener = { destinationUrl, analyticsName, scrollToPosition ->
        View.OnClickListener {
            presenter.onDetailsClicked()
            intentProvider.getIntent(destinationUrl, scrollToPosition, context)?.let {
                it.putExtra(LocalyticsTags.Tags.SOURCE.getAttributeName(), analyticsName)
                context.startActivity(it)
            } ?: run {
                Toast.makeText(context, R.string.planning_moments_error_message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The renderer gets its target view and config before any render call. A config without an ad
     * hides both the holder and the container. A missing slot counts as not preloaded.
     */
    private fun renderAd(adConfig: ViewAdConfig) {
        ad.view = view
        ad.adConfig = adConfig
        if (adConfig.hasAd) {
            ad.renderAd(adConfig.adSlot?.isPreloadAd() ?: false)
        } else {
            view.findViewById<FrameLayout>(R.id.ad_view_holder).visibility = View.GONE
            view.findViewById<View>(R.id.ad_view_container).visibility = View.GONE
        }
    }

    private fun renderResults(state: PlanningMomentsViewState.Results) {
        val data = state.data
        view.findViewById<TextView>(R.id.description_one).text = data.insightDescription
        view.findViewById<TextView>(R.id.title).text = data.insightTitle
        view.findViewById<Button>(R.id.details_button).text = data.buttonText
        // The image is made visible again in the non-empty branch because an earlier render may
        // have hidden it.
        if (data.imageUrl.isEmpty()) {
            view.findViewById<ImageView>(R.id.image).visibility = GONE
        } else {
            view.findViewById<ImageView>(R.id.image).visibility = VISIBLE
            Glide.with(context).load(data.imageUrl).into(view.findViewById<ImageView>(R.id.image))
        }
        renderAd(state.adConfig)
        // The listener is replaced on every results render, so a click always uses the latest
        // destination and scroll position.
        view.findViewById<Button>(R.id.details_button).setOnClickListener(buttonListener(data.insightDestination, data.analyticsName, data.scrollToPosition))
    }

    /**
     * Only preload slots render ahead of results; every other ad waits for renderResults.
     */
    override fun adPreload(adConfig: ViewAdConfig) {
        if (adConfig.adSlot?.isPreloadAd() == true) {
            renderAd(adConfig)
        }
    }

    override fun attach(lifecycle: Lifecycle) {
        // The card's own header is always hidden.
        view.findViewById<TextView>(R.id.header_title).visibility = GONE

        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)

        presenter.adPreload(this)

        // Removing the listener before adding it keeps repeated attach calls from registering it
        // twice.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d(TAG, LoggingMetaTags.TWC_PLANNING_MOMENTS_VIEW, "Attached to window")
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PLANNING_MOMENTS_VIEW, "Detached to window")
        // The presenter is released before the superclass detaches the view.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun onRefreshForegroundAdFail(reason: String) {
        LogUtil.e(TAG, LoggingMetaTags.TWC_AD, "foreground ad refresh fail: %s", reason)
        view.findViewById<FrameLayout>(R.id.ad_view_holder).visibility = View.GONE
        view.findViewById<View>(R.id.ad_view_container).visibility = View.GONE
        adReadyState = AdReadyState()
    }

    override fun onRefreshForegroundAdFinish(size: AdSize) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "foreground ad started")
        adReadyState = AdReadyState()
    }

    override fun onRefreshForegroundAdStart() {
        // The container is revealed only once the state reports ready. The state is then reset, so
        // the next refresh has to become ready again.
        if (adReadyState.isReady()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "... and check() OK %s", adReadyState)
            view.findViewById<View>(R.id.ad_view_container).visibility = View.VISIBLE
            view.findViewById<FrameLayout>(R.id.ad_view_holder).visibility = View.VISIBLE
            adReadyState = AdReadyState()
        }
    }

    override fun onScreenSettle(cardFeedContext: Context) {
        super.onScreenSettle(cardFeedContext)
        presenter.onScreenSettle()
    }

    /**
     * On API 24 and later, the first colour of the gradient is used. On older versions, or when
     * the drawable is not a GradientDrawable or has no colours, the background falls back to
     * white.
     */
    override fun setAdViewContainerBackground(gradientResId: Int) {
        var backgroundColor: Int? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val drawable = ContextCompat.getDrawable(context, gradientResId) as? GradientDrawable
            backgroundColor = drawable?.colors?.get(0)
        }

        view.findViewById<View>(R.id.ad_view_container).setBackgroundColor(backgroundColor ?: ContextCompat.getColor(context, R.color.white))
    }

    /**
     * Loading and Error only switch the base card's display. Results shows the content first and
     * then binds the data and the ad.
     */
    override fun render(state: PlanningMomentsViewState) {
        when (state) {
            is PlanningMomentsViewState.Loading -> {
                findViewById<BaseCardView>(R.id.main_card_view).showLoading()
            }
            is PlanningMomentsViewState.Error -> {
                findViewById<BaseCardView>(R.id.main_card_view).showError()
            }
            is PlanningMomentsViewState.Results -> {
                findViewById<BaseCardView>(R.id.main_card_view).showContent()
                renderResults(state)
            }
        }
    }

    companion object {
        private const val TAG = "PlanningMoments"
    }
}
