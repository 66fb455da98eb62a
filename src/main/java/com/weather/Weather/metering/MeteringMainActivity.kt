/*
 * Shows one metering screen, chosen by the string extra stored under METERING_SCREEN_NAME, by
 * adding its fragment into the metering_fragment container during onCreate. If the extra is
 * missing or has an unrecognised value, no fragment is chosen and the activity finishes right
 * away.
 */
package com.weather.Weather.metering

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.weather.Weather.R

class MeteringMainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metering_screen_container)

        // Callers must pass START_SCREEN under METERING_SCREEN_NAME for a screen to appear.
        getMeteringFragmentToShow(intent.getStringExtra(METERING_SCREEN_NAME))?.let {
            supportFragmentManager.beginTransaction().add(R.id.metering_fragment, it).commit()
        } ?: finish()
    }


    /**
     * Returns a new fragment for a known name; a null or unknown name gives null.
     */
    private fun getMeteringFragmentToShow(screenName: String?): Fragment? {
        return screenName?.let {
            when(it) {
                PREMIUM_PRO_ENDED -> TODO()
                START_SCREEN -> MeteringStartScreenFragment()
                else -> null
            }
        }
    }

    companion object {
        const val PREMIUM_PRO_ENDED = "premiumProEnded"
        const val START_SCREEN = "startScreen"

        const val METERING_SCREEN_NAME = "screenName"

    }

}
