package com.weather.Weather.video

import android.net.Uri
import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's video shortcut screen, which the splash screen opens for the launcher's video
 * shortcut: the current app's video page (its link weather://video), opened with the shortcut's
 * extras.
 */
class AppShortcutVideoStarterActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent, Uri.parse("weather://video"))
    }
}
