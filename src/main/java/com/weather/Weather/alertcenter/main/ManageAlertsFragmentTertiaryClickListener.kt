package com.weather.Weather.alertcenter.main

import android.view.View

/**
 * OnClick listener that delegates to the [ManageAlertsFragment].
 */
class ManageAlertsFragmentTertiaryClickListener(private val fragment: ManageAlertsFragment) : View.OnClickListener {
    /**
     * Only the tertiary handler is called, so this must be set on the matching view.
     */
    override fun onClick(view: View) {
        fragment.onTertiaryClick(view)
    }
}
