package com.weather.Weather.alertcenter.main

import com.weather.Weather.ui.widgets.listeners.OnTimeOfDayChangedListener
import com.weather.util.time.TimeOfDay

/**
 * TimeOfDayChanged listener that delegates to the [ManageAlertsFragment] for the
 * second TimeOfDaySelector.
 */
class ManageAlertsFragmentSecondTimeOfDayListener(private val fragment: ManageAlertsFragment) : OnTimeOfDayChangedListener {
    /**
     * This always routes to the second-selector handler, and the sender is passed through
     * untouched.
     */
    override fun onTimeOfDayChanged(sender: Any?, timeOfDay: TimeOfDay) {
        fragment.onSecondTimeOfDayChanged(sender, timeOfDay)
    }
}
