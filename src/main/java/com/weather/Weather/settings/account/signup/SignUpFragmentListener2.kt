/*
 * Click listener that passes the binding captured at construction, together with the clicked view,
 * to the fragment's onListener2.
 */
package com.weather.Weather.settings.account.signup

import android.view.View

import com.weather.Weather.databinding.FragmentSignUpBinding

internal class SignUpFragmentListener2(
    private val fragment: SignUpFragment,
    private val binding: FragmentSignUpBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.onListener2(binding, v)
    }
}
