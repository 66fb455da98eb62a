package com.weather.Weather.settings.account.changepassword

import com.weather.Weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * L05 change password: with the current, a new and a matching confirm password the form enables
 * submit; a confirm that differs, a new password equal to the current one or too weak each disable
 * it and, once the field loses focus, show their own message.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordViewModelTest {

    private val viewModel = ChangePasswordViewModel()

    private fun editing() = viewModel.formViewStateFlow.value as ChangePasswordViewState.Editing

    private fun fill(current: String, new: String, confirm: String) = with(viewModel) {
        currentPassword.onChanged(current, current.length)
        password.onChanged(new, new.length)
        confirmPassword.onChanged(confirm, confirm.length)
    }

    @Test
    fun validFormEnablesSubmit() {
        fill("OldPass1!", "NewPass2@", "NewPass2@")

        assertTrue(viewModel.allFieldsValid())
        assertTrue(editing().submitButtonEnabled)
    }

    @Test
    fun eachBrokenRuleDisablesSubmitWithItsMessage() {
        fill("OldPass1!", "NewPass2@", "Other1!x")
        viewModel.confirmPassword.onLostFocus()
        assertFalse(editing().submitButtonEnabled)
        assertEquals(R.string.sign_up_password_do_not_match, editing().confirmPasswordViewState.errorMessage)
        assertTrue(editing().confirmPasswordViewState.showErrorMessage)

        // The new password is checked against the current one and for strength.
        listOf("OldPass1!" to R.string.password_same, "newpass22" to R.string.password_hint_text)
            .forEach { (new, message) ->
                fill("OldPass1!", new, new)
                viewModel.password.onLostFocus()
                assertFalse(editing().submitButtonEnabled)
                assertEquals(message, editing().passwordViewState.errorMessage)
            }
    }
}
