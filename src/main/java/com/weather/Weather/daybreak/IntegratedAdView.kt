/*
 * Declares what a view hosting the integrated ad must support: taking a presenter and renderers,
 * then showing, updating and hiding both the ad card and its background media.
 */
package com.weather.Weather.daybreak

import com.weather.Weather.daybreak.util.AdRenderer
import com.weather.ads2.daybreak.BackgroundMediaState

interface IntegratedAdView {
    fun setPresenter(presenter: IntegratedAdPresenter)
    fun setUpAdHolderView(focalAdRenderer: AdRenderer, backgroundAdRenderer: IntegratedAdBackgroundContainer)
    fun showIntegratedAdCard()
    fun removeIntegratedAdCard()
    fun updateAdRenderer(adRenderer: AdRenderer?)
    fun loadAdBackgroundIntoContainer(background: BackgroundMediaState)
    fun hideIntegratedAdBackground()
    fun showIntegratedAdBackground()
}
