/*
 * Supplies localized text for the hurricane card by delegating string lookup to
 * AndroidStringLookupUtil. The title depends on the basin: IO and SH give the cyclone title, WP
 * the typhoon title and any other id the hurricane title. The footer text formats the storm name
 * into the view-more string.
 */
package com.weather.Weather.daybreak.cards.hurricane

import android.content.Context
import com.weather.Weather.R
import com.weather.Weather.daybreak.util.AndroidStringLookupUtil
import com.weather.Weather.daybreak.util.StringLookupUtil
import javax.inject.Inject

class HurricaneStringProvider @Inject constructor(context: Context) : StringLookupUtil by (AndroidStringLookupUtil(context)){

    fun provideCardTitle(stormBasinId: String): String {
        return when (stormBasinId) {
            "IO" -> getString(R.string.cyclone_card_title)
            "SH" -> getString(R.string.cyclone_card_title)
            "WP" -> getString(R.string.typhoon_card_title)
            else -> getString(R.string.hurricane_card_title)
        }
    }
    fun provideWindTitle(): String {
        return getString(R.string.tropical_wind)
    }

    fun provideMovementTitle(): String {
        return getString(R.string.tropical_movement)
    }

    fun provideFooterButtonText(stormName: String): String {
        return getString(R.string.view_more, stormName)
    }
}
