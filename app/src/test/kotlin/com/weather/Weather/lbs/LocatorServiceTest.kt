package com.weather.Weather.lbs

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import com.weather.util.app.AbstractTwcApplication
import com.weather.util.prefs.TwcPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * L02 LBS ad targeting: a fix from the passive provider handled by LocatorService is kept and read
 * back by the ad targeting as "33.7490", and a DS2 targeting fetch is scheduled; with USE_LBS off the
 * targeting reads "nl" and nothing is scheduled.
 */
@RunWith(RobolectricTestRunner::class)
class LocatorServiceTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AbstractTwcApplication.setRootContext(context) // TwcPrefs reads the root context

    private fun deliverFix(useLbs: Boolean) {
        TwcPrefs.get().putBoolean(TwcPrefs.Keys.USE_LBS, useLbs)
        val fix = Location(LocationManager.PASSIVE_PROVIDER).apply {
            latitude = 33.749
            longitude = -84.388
            accuracy = 20f
            time = System.currentTimeMillis()
        }
        val intent = Intent(LocatorService.ACTION_PASSIVE_LOCATION_UPDATE)
            .putExtra(LocationManager.KEY_LOCATION_CHANGED, fix)
        Robolectric.buildIntentService(LocatorService::class.java, intent).create().handleIntent()
    }

    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun passiveFixIsReadByTheAdTargetingAndSchedulesATargetingFetch() {
        deliverFix(useLbs = true)

        assertEquals("33.7490", LocatorService.getLatLon(context, LocatorService.LOCATION_PREF_KEY_LATITUDE))
        assertEquals("-84.3880", LocatorService.getLatLon(context, LocatorService.LOCATION_PREF_KEY_LONGITUDE))
        val actions = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent.action }
        assertTrue(LocatorService.ACTION_DS2_TARGETING in actions)
    }

    @Test
    fun withoutUserConsentTargetingReadsNlAndNothingIsScheduled() {
        deliverFix(useLbs = false)

        assertEquals("nl", LocatorService.getLatLon(context, LocatorService.LOCATION_PREF_KEY_LATITUDE))
        assertNull(alarms.nextScheduledAlarm)
    }
}
