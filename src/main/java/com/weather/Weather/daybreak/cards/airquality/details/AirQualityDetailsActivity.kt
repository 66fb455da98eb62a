package com.weather.Weather.daybreak.cards.airquality.details

import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's air quality details screen (opened from the air quality card): the current app
 * has no air quality page link, its air quality is in the main screen's modules, so this opens the
 * main screen with this screen's extras.
 */
class AirQualityDetailsActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent)
    }
}
