package com.weather.Weather.hourly

import android.net.Uri
import android.os.Bundle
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
}
