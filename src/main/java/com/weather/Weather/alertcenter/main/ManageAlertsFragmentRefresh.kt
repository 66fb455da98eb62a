package com.weather.Weather.alertcenter.main

/**
 * Refreshes the adapter for the alerts list.
 */
internal fun notifyAlertsAdapterChanged(adapter: NotificationSubscriptionListAdapter) {
    // This redraws every row, not only the changed ones.
    adapter.notifyDataSetChanged()
}
