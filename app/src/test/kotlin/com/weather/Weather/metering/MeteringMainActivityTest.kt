package com.weather.Weather.metering

import android.content.Intent
import android.view.View
import com.weather.Weather.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * L05 metering offer: the start-screen intent shows the start fragment and its "no thanks" closes
 * the screen; an intent without a screen name closes it with nothing shown.
 */
@RunWith(RobolectricTestRunner::class)
class MeteringMainActivityTest {

    private fun open(screenName: String?) = Robolectric.buildActivity(
        MeteringMainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MeteringMainActivity::class.java)
            .putExtra(MeteringMainActivity.METERING_SCREEN_NAME, screenName)
    ).setup().get()

    @Test
    fun startScreenShowsOfferAndNoThanksCloses() {
        val activity = open(MeteringMainActivity.START_SCREEN)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.metering_fragment)
        assertTrue(fragment is MeteringStartScreenFragment)
        assertFalse(activity.isFinishing)

        fragment!!.requireView().findViewById<View>(R.id.metering_no_thanks).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noScreenNameCloses() {
        val activity = open(null)

        assertNull(activity.supportFragmentManager.findFragmentById(R.id.metering_fragment))
        assertTrue(activity.isFinishing)
    }
}
