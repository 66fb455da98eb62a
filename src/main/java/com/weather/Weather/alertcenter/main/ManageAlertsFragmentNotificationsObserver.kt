/*
 * Forwards each emitted notification list to the fragment's notifications handler, typed only as
 * List<*> and possibly null.
 */
package com.weather.Weather.alertcenter.main

import androidx.lifecycle.Observer

/**
 * Observes changes to notifications.
 */
class ManageAlertsFragmentNotificationsObserver(private val fragment: ManageAlertsFragment) : Observer<List<*>> {
    override fun onChanged(notifications: List<*>?) {
        fragment.onNotificationsChanged(notifications)
    }
}
