package com.weather.Weather.run

import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's running (outdoor activity) screen: the current app has no page of its own for
 * it, so it opens the main screen with this screen's extras (such as "go_run_tab").
 */
class RunMainActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent)
    }
}
