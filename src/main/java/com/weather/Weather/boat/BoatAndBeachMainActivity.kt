package com.weather.Weather.boat

import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's boat & beach screen. The current app has no such page: this hands its intent on
 * to the main screen, as the other older detail screens do.
 */
class BoatAndBeachMainActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent)
    }
}
