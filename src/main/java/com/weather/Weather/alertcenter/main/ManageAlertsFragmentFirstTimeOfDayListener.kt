package com.weather.Weather.alertcenter.main

import com.weather.Weather.ui.widgets.listeners.OnTimeOfDayChangedListener
import com.weather.util.time.TimeOfDay

/**
 * TimeOfDayChanged listener that delegates to the [ManageAlertsFragment] for the
 * first TimeOfDaySelector.
 */
class ManageAlertsFragmentFirstTimeOfDayListener(private val fragment: ManageAlertsFragment) : OnTimeOfDayChangedListener {
    /**
     * This always routes to the first-selector handler, so registering it on the other selector
     * swaps their roles.
     */
    override fun onTimeOfDayChanged(sender: Any?, timeOfDay: TimeOfDay) {
        fragment.onFirstTimeOfDayChanged(sender, timeOfDay)
    }
}
