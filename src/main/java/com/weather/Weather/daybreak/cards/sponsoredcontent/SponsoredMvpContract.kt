/*
 * Contract for the sponsored card. The presenter interface declares no methods.
 */
package com.weather.Weather.daybreak.cards.sponsoredcontent

interface SponsoredMvpContract {
    interface Presenter
    interface View {
        fun setTitle(title: String)
    }
}
