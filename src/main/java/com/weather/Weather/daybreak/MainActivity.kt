package com.weather.Weather.daybreak

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
        forwardToMainScreen(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        forwardToMainScreen(intent)
    }

    companion object {
        /**
         * Starts [CorgiActivity] with [source]'s action, data, extras and task flags and finishes
         * this activity. A [deepLink] (one of the current app's links, such as weather://hourly)
         * replaces the data, so the main screen opens the page it names.
         */
        @JvmStatic
        fun Activity.forwardToMainScreen(source: Intent?, deepLink: Uri? = null) {
            val next = Intent(this, CorgiActivity::class.java)
            source?.let {
                next.action = it.action
                next.data = it.data
                it.extras?.let(next::putExtras)
                next.addFlags(it.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            deepLink?.let {
                next.action = Intent.ACTION_VIEW
                next.data = it
            }
            startActivity(next)
            finish()
        }
    }
}
