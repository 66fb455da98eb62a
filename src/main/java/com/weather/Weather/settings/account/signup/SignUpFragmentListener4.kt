/*
 * Click listener that forwards each click and its non-null view to the fragment's onListener4.
 */
package com.weather.Weather.settings.account.signup

import android.view.View

internal class SignUpFragmentListener4(
    private val fragment: SignUpFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.onListener4(v)
    }
}
