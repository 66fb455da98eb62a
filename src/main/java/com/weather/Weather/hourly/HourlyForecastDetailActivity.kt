package com.weather.Weather.hourly

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's hourly forecast screen: the current app's hourly page (its link
 * weather://hourly), opened with this screen's extras.
 */
class HourlyForecastDetailActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent, Uri.parse("weather://hourly"))
    }

    companion object {
        const val EXTRA_POSITION = "com.weather.Weather.hourly.POSITION"
        const val EXTRA_CARD_ID = "com.weather.Weather.hourly.CARD_ID"

        /**
         * The feed cards' form (the older next-gen hourly screen's): opens this screen on the hour
         * at [position], tapped from [launchSource] (a launch source tag) on card [cardId].
         */
        @JvmStatic
        @JvmOverloads
        fun startHourlyActivity(context: Context, position: Int, launchSource: String?, cardId: String? = null) {
            context.startActivity(Intent(context, HourlyForecastDetailActivity::class.java)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(LocalyticsTags.Tags.SOURCE.getAttributeName(), launchSource)
                .putExtra(EXTRA_CARD_ID, cardId))
        }
    }
}
