/*
 * Dialog click listener with no captured state; it passes the dialog and the click's int to a
 * static SettingsFragment method.
 */
package com.weather.Weather.settings

import android.content.DialogInterface

class `SettingsFragment$$ExternalSyntheticLambda15` : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        SettingsFragment.`$r8$lambda$7Y4rp_XWD4ah8hHRfVk_TrXnjnw`(dialogInterface, i)
    }
}
