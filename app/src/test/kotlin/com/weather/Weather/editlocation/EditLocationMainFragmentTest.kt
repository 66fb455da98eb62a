package com.weather.Weather.editlocation

import android.support.v4.app.FragmentActivity
import android.view.View
import com.weather.Weather.GenTwoKoin
import com.weather.Weather.R
import com.weather.corgikit.context.AppState
import com.weather.dal.locations.SavedLocations
import com.weather.dal.locations.SavedLocationsSnapshot
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * L02 gen-2 locations editor (editlocation.EditLocationMainFragment, shown by "Manage Locations..."):
 * ticking the temperature notification row and choosing the "work" role are saved for the place;
 * after a tap on "home" the edits still go to the place being edited.
 */
@RunWith(RobolectricTestRunner::class)
class EditLocationMainFragmentTest {
    @Before
    fun setUp() {
        GenTwoKoin.start(AppState(
            savedLocations = persistentListOf(GenTwoKoin.place("paris", "Paris"), GenTwoKoin.place("lyon", "Lyon"))))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun temperatureNotificationAndRoleAreSaved() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val editor = EditLocationMainFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, editor).commitNow()
        editor.setLocation(SavedLocations.get().createSnapshot(), 1)
        assertFalse(SavedLocations.get().createSnapshot().getOptions(1).hasTemperatureNotification())

        val root: View = editor.view!!
        root.findViewById<View>(R.id.temp_notification_group)!!.performClick()
        root.findViewById<View>(R.id.radio_work)!!.performClick()

        val snapshot = SavedLocations.get().createSnapshot()
        assertTrue(snapshot.getOptions(1).hasTemperatureNotification())
        assertFalse(snapshot.getOptions(0).hasTemperatureNotification())
        assertEquals("Lyon", snapshot.workLocation!!.name)
    }

    @Test
    fun editsAfterHomeStayOnTheFollowMePlace() {
        stopKoin()
        GenTwoKoin.start(AppState(currentLocation = GenTwoKoin.place("here", "Here"),
            savedLocations = persistentListOf(GenTwoKoin.place("paris", "Paris"), GenTwoKoin.place("lyon", "Lyon"))))
        SavedLocations.get().setHomeLocation(0)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val editor = EditLocationMainFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, editor).commitNow()
        editor.setLocation(SavedLocations.get().createSnapshot(), 0)

        val root: View = editor.view!!
        root.findViewById<View>(R.id.radio_home)!!.performClick()
        root.findViewById<View>(R.id.temp_notification_group)!!.performClick()

        val snapshot = SavedLocations.get().createSnapshot()
        assertTrue(snapshot.getOptions(SavedLocationsSnapshot.FOLLOW_ME_INDEX).hasTemperatureNotification())
        assertFalse(snapshot.getOptions(0).hasTemperatureNotification())
    }
}
