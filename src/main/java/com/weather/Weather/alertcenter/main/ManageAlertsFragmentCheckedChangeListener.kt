/*
 * Forwards each checked-state change of a compound button to the fragment's alerts-enabled
 * handler, keeping a reference to that fragment for the listener's whole lifetime.
 */
package com.weather.Weather.alertcenter.main

import android.widget.CompoundButton

/**
 * OnCheckedChange listener that delegates to the [ManageAlertsFragment].
 */
class ManageAlertsFragmentCheckedChangeListener(private val fragment: ManageAlertsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The button view may be null, and it is passed on unchecked.
        fragment.onAlertsEnabledChanged(buttonView, isChecked)
    }
}
