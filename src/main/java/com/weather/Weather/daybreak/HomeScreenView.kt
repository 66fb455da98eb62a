/*
 * Defines what a home screen view must provide: rendering of state, setup of insights, chart tabs,
 * toolbar, premium ad and other views, and control of the ad background. It also exposes the views
 * and layout params that other code positions or drives directly.
 */
package com.weather.Weather.daybreak

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.weather.Weather.ads.imads.ImAdVideoPlayer
import com.weather.Weather.daybreak.anchor.HomeScreenAnchorView
import com.weather.Weather.daybreak.chart.ChartContainerView
import com.weather.Weather.daybreak.headsup.HeadsupContainerView
import com.weather.ads2.daybreak.BackgroundMediaState

interface HomeScreenView {
    fun render(homeScreenState: HomeScreenViewState)
    fun refreshInsights()
    fun setupInsights()
    fun setupChartTabs(mainView: View)
    fun setupToolbarAndNavigation()
    fun setUpOtherView(mainView: View)
    fun setUpActivityRelatedView()
    fun setUpPremiumAd(premiumAdViewGroup: ViewGroup)
    /**
     * Re-arms insights auto-scroll after it has been stopped by a user scroll.
     */
    fun enableAutoScroll()
    fun renderAdBackgroundPicture(backgroundMediaState: BackgroundMediaState)
    fun changeVisibilityOfAdBackground(isVideo: Boolean)

    /**
     * Exposes the views and layout params so other code can place the anchor and chart and reach
     * the tabs, feed, ads and video player directly.
     */
    val mainParentView: View
    val anchor: HomeScreenAnchorView
    val anchorLayoutParams: ConstraintLayout.LayoutParams
    val chartLayoutParams: ConstraintLayout.LayoutParams
    val chart: ChartContainerView
    val headsUp: HeadsupContainerView
    val tabs: TabLayout
    val mainFeed: CollapsingToolbarLayout
    val bannerAdView: View
    val premiumAdBackgroundView: ViewGroup
    val imAdVideoPlayer: ImAdVideoPlayer
}
