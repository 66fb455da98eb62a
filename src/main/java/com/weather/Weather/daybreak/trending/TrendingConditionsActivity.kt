package com.weather.Weather.daybreak.trending

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's trending conditions screen (today's details): the current app's main screen,
 * which shows today's conditions, opened with this screen's extras.
 */
class TrendingConditionsActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(intent)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TrendingConditionsActivity::class.java))
        }
    }
}
