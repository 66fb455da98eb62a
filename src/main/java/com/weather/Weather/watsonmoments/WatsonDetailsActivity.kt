package com.weather.Weather.watsonmoments

import android.net.Uri
import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's Watson moments (cold and flu) details screen: the current app's flu page (its
 * link weather://flu), opened with this screen's extras.
 */
class WatsonDetailsActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent, Uri.parse("weather://flu"))
    }
}
