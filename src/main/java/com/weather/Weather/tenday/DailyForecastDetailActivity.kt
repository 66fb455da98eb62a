package com.weather.Weather.tenday

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.weather.Weather.analytics.LocalyticsTags
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's daily (ten-day) forecast screen: the current app's daily page (its link
 * weather://weekenddetail), opened with this screen's extras.
 */
class DailyForecastDetailActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent, Uri.parse("weather://weekenddetail"))
    }

    companion object {
        const val EXTRA_POSITION = "com.weather.Weather.tenday.POSITION"

        /**
         * The feed cards' and the graph's form: opens this screen on the day at [position], tapped
         * from [launchSource] (a launch source tag).
         */
        @JvmStatic
        fun startFifteenDayActivity(context: Context, position: Int, launchSource: String?) {
            context.startActivity(Intent(context, DailyForecastDetailActivity::class.java)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(LocalyticsTags.Tags.SOURCE.getAttributeName(), launchSource))
        }
    }
}
