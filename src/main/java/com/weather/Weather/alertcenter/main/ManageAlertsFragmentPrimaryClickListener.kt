package com.weather.Weather.alertcenter.main

import android.view.View

/**
 * OnClick listener that delegates to the [ManageAlertsFragment].
 */
class ManageAlertsFragmentPrimaryClickListener(private val fragment: ManageAlertsFragment) : View.OnClickListener {
    /**
     * This listener keeps the fragment reachable for as long as it stays registered on a view.
     */
    override fun onClick(view: View) {
        fragment.onPrimaryClick(view)
    }
}
