package com.weather.Weather.daybreak.daily

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's next-generation daily details screen: the current app's daily page (its link
 * weather://weekenddetail), opened with this screen's extras (the selected day and the launch
 * source).
 */
class DailyActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent, Uri.parse("weather://weekenddetail"))
    }

    companion object {
        private const val EXTRA_SELECTED_POSITION = "com.weather.selectedPosition"
        private const val EXTRA_LAUNCH_SOURCE = "com.weather.launchSource"
        private const val EXTRA_BEACON_SOURCE = "com.weather.beaconSource"

        /** Opens the daily details on day [position]; [launchSource] names the tapped element. */
        @JvmStatic
        @JvmOverloads
        fun startDailyActivity(
            context: Context,
            position: Int,
            launchSource: String?,
            beaconAttributeValue: BeaconAttributeValue? = null
        ) {
            val intent = Intent(context, DailyActivity::class.java)
                .putExtra(EXTRA_SELECTED_POSITION, position)
                .putExtra(EXTRA_LAUNCH_SOURCE, launchSource)
            beaconAttributeValue?.let { intent.putExtra(EXTRA_BEACON_SOURCE, it.value) }
            context.startActivity(intent)
        }
    }
}
