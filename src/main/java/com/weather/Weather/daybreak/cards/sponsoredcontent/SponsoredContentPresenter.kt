/*
 * Supplies the sponsored card with its header title and with the privacy flags sent with its
 * content request. The view calls attach when it is attached to a window, and calls
 * extraProperties when it builds its layout. No state is kept between calls.
 */
package com.weather.Weather.daybreak.cards.sponsoredcontent

import com.weather.privacy.manager.PrivacyManager
import javax.inject.Inject

class SponsoredContentPresenter @Inject constructor(
    private val stringProvider: SponsoredContentStringProvider,
    private val privacyManager: PrivacyManager
) : SponsoredMvpContract.Presenter {

    fun attach(view: SponsoredMvpContract.View) {
        view.setTitle(stringProvider.provideSponsoredContentTitle())
    }

    fun detach() {
        //no-op
    }

    /**
     * Builds a new map on each call. "cdns" is the negation of the sale opt-out check, and "cex"
     * is the advertising opt-in check. For example, an authorized opt-out and an unauthorized
     * opt-in give cdns=false and cex=false.
     */
    fun extraProperties(): HashMap<String,String> {
        val optedOut = privacyManager.isAuthorized(WEATHER_SALE_OPT_OUT)
        val optedIn = privacyManager.isAuthorized(WEATHER_ADVERTISING_OPT_IN)

        return hashMapOf(
            "cdns" to (!optedOut).toString(),
            "cex" to optedIn.toString()
        )
    }

    companion object {
        // Privacy purpose ids checked for the sponsored content request
        private const val WEATHER_SALE_OPT_OUT = "sale-apps-1"
        private const val WEATHER_ADVERTISING_OPT_IN = "advertising-apps-2"
    }
}
