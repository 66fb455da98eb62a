/*
 * Click listener that forwards each click, with its nullable view, to the fragment's onListener3.
 */
package com.weather.Weather.settings.account.signup

import android.view.View

internal class SignUpFragmentListener3(
    private val fragment: SignUpFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onListener3(v)
    }
}
