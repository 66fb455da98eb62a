/*
 * Check-change listener that passes the toggled button, which may be null, and its new checked
 * state to the fragment's onListener0.
 */
package com.weather.Weather.settings.account.signup

import android.widget.CompoundButton

internal class SignUpFragmentListener0(
    private val fragment: SignUpFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.onListener0(buttonView, isChecked)
    }
}
