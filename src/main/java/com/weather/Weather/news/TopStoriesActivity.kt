package com.weather.Weather.news

import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's top stories (news list) screen. The current app shows its news in the modules
 * of its main screen (it has no link of a news list page), so this screen opens the main screen
 * with its extras.
 */
class TopStoriesActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent)
    }
}
