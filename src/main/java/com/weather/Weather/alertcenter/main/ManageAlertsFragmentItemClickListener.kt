/*
 * Forwards list item clicks to the fragment's alert item handler, with the adapter view, clicked
 * view, position and row id unchanged.
 */
package com.weather.Weather.alertcenter.main

import android.view.View
import android.widget.AdapterView

/**
 * OnItemClick listener that delegates to the [ManageAlertsFragment].
 */
class ManageAlertsFragmentItemClickListener(private val fragment: ManageAlertsFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The parent and view may be null and are passed on unchecked.
        fragment.onAlertItemClick(parent, view, position, id)
    }
}
