/*
 * Click listener that forwards each click and its non-null view to the fragment's onListener5.
 */
package com.weather.Weather.settings.account.signup

import android.view.View

internal class SignUpFragmentListener5(
    private val fragment: SignUpFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.onListener5(v)
    }
}
