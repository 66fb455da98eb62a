package com.weather.Weather.hurricane

import android.net.Uri
import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's hurricane central screen: the current app's hurricane central page (the link
 * that map.interactive.HurricaneCentralMapActivity opens), with this screen's extras.
 */
class HurricaneCentralActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent, Uri.parse("weather://hurricaneCentralDetail"))
    }
}
