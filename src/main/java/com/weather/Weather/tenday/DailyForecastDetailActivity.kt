package com.weather.Weather.tenday

import android.net.Uri
import android.os.Bundle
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
}
