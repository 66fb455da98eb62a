package com.weather.Weather.locations.adapters

import android.widget.CheckBox
import android.widget.FrameLayout
import com.weather.Weather.locations.adapters.policy.AlertEnabledLocationSelectedOnInitPolicy
import com.weather.Weather.locations.adapters.policy.AllLocationsLocationAllowedPolicy
import com.weather.Weather.locations.adapters.policy.AllLocationsLocationSelectablePolicy
import com.weather.Weather.locations.adapters.policy.FollowMePolicy
import com.weather.Weather.locations.adapters.policy.NoLocationLocationSelectedOnInitPolicy
import com.weather.Weather.locations.adapters.policy.SevereAlertsSupportedLocationAllowedPolicy
import com.weather.dal2.locations.AlertType
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.locations.SavedLocationsSnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * L04/L05 alert settings' location pickers: with follow-me included, row 0 is the "Current Location"
 * row and a tap on a saved place selects (checks) it; the policies decide which places are listed
 * (follow-me excluded, severe alerts for US places only) and which start selected.
 */
@RunWith(RobolectricTestRunner::class)
class SavedLocationListAdapterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(context)

    @Test
    fun followMeRowFirstAndATapSelectsAPlace() {
        val a = SavedLocation("a")
        val adapter = SavedLocationListAdapter(
            context, SavedLocationsSnapshot(null, listOf(a, SavedLocation("b")), emptyList(), null),
            FollowMePolicy.INCLUDED, AllLocationsLocationAllowedPolicy(),
            NoLocationLocationSelectedOnInitPolicy(), AllLocationsLocationSelectablePolicy(),
        )

        assertEquals(3, adapter.count)
        assertTrue(adapter.isPositionReferringToFollowMe(0))
        assertEquals("Current Location", (adapter.getView(0, null, parent) as CheckBox).text.toString())
        assertTrue(adapter.changeSelectState(1))
        assertEquals(1, adapter.selectedLocationsCount)
        assertEquals(setOf(a), adapter.getSelectedFixedLocations())
        assertTrue((adapter.getView(1, null, parent) as CheckBox).isChecked)
    }

    @Test
    fun policiesDecideWhatIsListedAndStartsSelected() {
        val boston = SavedLocation("boston", isoCountryCode = "US", alertTypes = setOf(AlertType.TEMPERATURE))
        val adapter = SavedLocationListAdapter(
            context, SavedLocationsSnapshot(null, listOf(boston, SavedLocation("berlin", isoCountryCode = "DE")), emptyList(), null),
            FollowMePolicy.EXCLUDED, SevereAlertsSupportedLocationAllowedPolicy(),
            AlertEnabledLocationSelectedOnInitPolicy(AlertType.TEMPERATURE), AllLocationsLocationSelectablePolicy(),
        )

        assertEquals(1, adapter.count)
        assertFalse(adapter.isPositionReferringToFollowMe(0))
        assertEquals(boston, adapter.getItem(0))
        assertEquals(setOf(boston), adapter.getSelectedFixedLocations())
        assertTrue((adapter.getView(0, null, parent) as CheckBox).isChecked)
    }
}
