package com.weather.Weather.daybreak

import android.content.Intent
import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.corgikit.view.CorgiActivity

/**
 * The older app's main screen, which the older screens, notifications and links open (with their
 * extras and data). Its home feed is the current app's main screen: it hands the intent that
 * opened it (action, data, extras and flags) on to [CorgiActivity] and closes.
 */
class MainActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        openMainScreen(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openMainScreen(intent)
    }

    private fun openMainScreen(source: Intent?) {
        val next = Intent(this, CorgiActivity::class.java)
        source?.let {
            next.action = it.action
            next.data = it.data
            it.extras?.let(next::putExtras)
            next.addFlags(it.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        startActivity(next)
        finish()
    }
}
