/*
 * Two-argument callback that ignores its String and Boolean arguments. It makes the gender
 * drop-down focusable, reports its selected position to the fragment's view model, and then moves
 * focus onto it.
 */
package com.weather.Weather.settings.account.signup

import com.weather.Weather.databinding.FragmentSignUpBinding
import kotlin.jvm.internal.Lambda

internal class AttachListeners4(
    private val binding: FragmentSignUpBinding,
    private val fragment: SignUpFragment
) : Lambda<Unit>(2), Function2<String, Boolean, Unit> {
    override fun invoke(p1: String, p2: Boolean) {
        // Let the drop-down take focus once a gender has been picked
        binding.genderDropDown.isFocusable = true
        binding.genderDropDown.isFocusableInTouchMode = true
        // The position comes from the drop-down itself rather than from p1 or p2.
        fragment.viewModel.onGenderSelected(binding.genderDropDown.selectedPosition)
        // This must come after both focusable flags are set, because requestFocus does not give
        // focus to a view that is not focusable.
        binding.genderDropDown.requestFocus()
    }
}
