/*
 * Contract for the video card's view, a presenter marker and a partner logo URL source.
 */
package com.weather.Weather.daybreak.cards.videos

interface VideosMvpContract {
    interface View {
        fun launchVideoActivity()
        fun render(state: VideosViewState)
        fun setTitle(title: String)
    }

    interface Presenter

    interface PartnerLogoProvider {
        fun getPartnerLogoUrl(): String
    }
}
