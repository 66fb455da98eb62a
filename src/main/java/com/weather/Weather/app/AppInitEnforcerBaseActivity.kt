package com.weather.Weather.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the older screens: their set-up runs in [onCreateSafe] and their tear-down in
 * [onDestroySafe], called from onCreate and onDestroy once the platform's own work is done (set-up
 * after super.onCreate, tear-down before super.onDestroy).
 */
abstract class AppInitEnforcerBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSafe(savedInstanceState)
    }

    override fun onDestroy() {
        onDestroySafe()
        super.onDestroy()
    }

    /** The screen's set-up; called from onCreate after super.onCreate. */
    protected open fun onCreateSafe(savedInstanceState: Bundle?) {
    }

    /** The screen's tear-down; called from onDestroy before super.onDestroy. */
    protected open fun onDestroySafe() {
    }
}
