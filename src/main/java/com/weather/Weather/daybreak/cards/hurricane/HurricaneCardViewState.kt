/*
 * The states the hurricane card can render: a loading drawable resource; an error drawable with
 * the intent for the details screen; or full results with display strings, ad config, an
 * attribution flag and that same details intent.
 */
package com.weather.Weather.daybreak.cards.hurricane

import android.content.Intent
import com.weather.Weather.daybreak.model.ViewAdConfig

sealed class HurricaneCardViewState {
    data class Loading(val mapLoadingDrawable: Int) : HurricaneCardViewState()

    class Error(val mapErrorDrawable: Int, val viewMoreNavigation: Intent) : HurricaneCardViewState()

    class Results(
        // Ad configuration
        val adConfig: ViewAdConfig,

        val cardTitle: String,
        val mapTitle: String,
        val mapTimestamp: String,

        val windTitle: String,
        val windValue: String,
        val movementTitle: String,
        val movementValue: String,
        val footerButtonText: String,
        val showMapAttributionText: Boolean,
        val viewMoreNavigation: Intent
    ) : HurricaneCardViewState()
}
