package com.weather.Weather.watsonmoments.allergy

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen
import com.weather.dal2.locations.SavedLocation

/**
 * The older app's Watson moments allergy details screen: the current app's allergy page (its link
 * weather://allergy), opened with this screen's extras.
 */
class WMAllergyDetailsActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent, Uri.parse("weather://allergy"))
    }

    companion object {
        /**
         * The screen the allergy cards open for [location]: this one, whatever the location (the
         * allergy page itself follows the current location).
         */
        @JvmStatic
        fun landingActivity(location: SavedLocation?): Class<out Activity> = WMAllergyDetailsActivity::class.java
    }
}
