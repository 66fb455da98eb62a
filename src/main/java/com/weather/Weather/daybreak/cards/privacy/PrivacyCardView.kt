/*
 * Feed card view that inflates the privacy card layout and hosts an ad. Window attach and detach
 * drive the presenter's attach and detach. The lifecycle-based attach registers this view and the
 * AdRenderer as lifecycle observers, asks the presenter to preload an ad, and adds a layout
 * listener that toggles ad refresh by on-screen visibility. The lifecycle detach removes the
 * observers and the listener. An ad from the presenter reaches adPreload and is rendered only when
 * its slot is a preload slot.
 */
package com.weather.Weather.daybreak.cards.privacy

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject
import javax.inject.Named

/**
 * Manages displaying the privacy card in the feed.
 */
@SuppressLint("ViewConstructor")
open class PrivacyCardView
@Inject
constructor(@param:Named("CardFeedContext") context: Context, private val presenter: PrivacyCardPresenter)
    : FrameLayout(context), PrivacyCardMvpContract.View, IndexableView {

    companion object {
        private const val TAG = "PrivacyCardView"
    }

    /**
     * The [ItemType] of this [IndexableView]
     */
    override val type = ItemType.PrivacyCard

    /**
     * The inflated view
     */
    override val view: View by lazy { inflate(context, R.layout.card_privacy, this) }

    override val name = "Privacy"

    override var backgroundMediaState = BackgroundMediaState()

    // Draws the ad into the inflated view; renderAd hands it the view and config, and it observes
    // the lifecycle while the card is attached.
    private var ad = AdRenderer()

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Runs on every global layout pass; refresh is allowed only while the view is shown
            // and the IndexableView visibility check passes.
            ad.setAllowRefresh(isShown && isVisible(this@PrivacyCardView, context))
        }
    }

    override fun isVisible(view: View?, context: Context): Boolean {
        return super<IndexableView>.isVisible(view, context)
    }

    override fun onAttachedToWindow() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PRIVACY_CARD, "Attached to window")
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PRIVACY_CARD, "Detached from window")
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun onScreenSettle(context: Context) {
        super<IndexableView>.onScreenSettle(context)
        presenter.onScreenSettle()
    }

    override fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        lifecycle.addObserver(ad)

        // Starts the ad fetch. Its result arrives in adPreload, and the subscription is disposed
        // only when the view leaves the window.
        presenter.adPreload(this)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        lifecycle.removeObserver(ad)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun render(viewState: PrivacyCardViewState) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PRIVACY_CARD, "Rendering state: $viewState")
    }

    override fun setTitle(title: String) {

    }

    private fun renderAd(viewAdConfig: ViewAdConfig) {
        this.ad.view = view
        this.ad.adConfig = viewAdConfig
        // Through adPreload this argument is always true; a null slot would give false.
        this.ad.renderAd(viewAdConfig.adSlot?.isPreloadAd() ?: false)
    }

    override fun adPreload(viewAdConfig: ViewAdConfig) {
        // Ads whose slot is missing or not a preload slot are dropped without rendering.
        if (viewAdConfig.adSlot?.isPreloadAd() == true) {
            renderAd(viewAdConfig)
        }
    }
}
