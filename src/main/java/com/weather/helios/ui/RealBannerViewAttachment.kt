package com.weather.helios.ui

import android.widget.FrameLayout

import com.weather.helios.ads.HeliosBannerView

/**
 * Real implementation of BannerViewAttachment that interacts with an Android FrameLayout
 */
internal class RealBannerViewAttachment(
    private val frameLayout: FrameLayout,
    private val adView: HeliosBannerView,
) : BannerViewAttachment {

    /**
     * True for any parent, not only this frameLayout.
     */
    override fun isAttached(): Boolean = adView.view.parent != null

    /**
     * Adding a view that already has a parent throws, so check isAttached() first.
     */
    override fun attach() {
        adView.view.let { view ->
            frameLayout.addView(view)
        }
    }

    /**
     * Focus is cleared before removal.
     */
    override fun detach() {
        // Only clear focus when the view currently holds it.
        clearFocusIfHeld(
            hasFocus = adView.view::hasFocus,
            clearFocus = adView.view::clearFocus,
        )

        adView.view.let { view ->
            frameLayout.removeView(view)
        }
    }
}
