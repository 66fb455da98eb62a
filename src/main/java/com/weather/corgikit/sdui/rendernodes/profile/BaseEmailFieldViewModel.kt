/*
 * Keeps an email field's state in a StateFlow and updates it through copies of EmailUiState.
 * setEmail stores the text without checking it. validateEmail and isBlank set or clear the error
 * flag and message from the string they are given, which may differ from the stored email.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import android.util.Patterns
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class BaseEmailFieldViewModel : EmailFieldViewModel {
  private val _state = MutableStateFlow(EmailUiState())
  override val emailState: StateFlow<EmailUiState> = _state

  override fun setEmail(email: String) {
    _state.value = _state.value.copy(email = email)
  }

  override fun validateEmail(email: String, errorMessages: ErrorMessages) {
    when {
      email.isEmpty() ->
          _state.update {
            it.copy(
                isEmailError = true,
                emailError = errorMessages.blankEmailErrorText,
            )
          }
      // Whitespace-only input is not empty, so it reaches this pattern check and gets the
      // invalid-email message instead of the blank one.
      !Patterns.EMAIL_ADDRESS
          .matcher(email)
          .matches() ->
          _state.update {
            it.copy(
                isEmailError = true,
                emailError = "Profile:invalidEmail",
            )
          }
      else ->
          _state.update {
            // Only the error fields change here; the stored email text is left unchanged.
            it.copy(
                isEmailError = false,
                emailError = null,
            )
          }
    }
  }

  /*
   * Shows the blank-email error when the email is empty, otherwise clears the error.
   */
  override fun isBlank(email: String, errorMessages: ErrorMessages) {
    // Unlike validateEmail, this clears the error for any non-empty text, even if it has no valid
    // email format.
    if (email.isEmpty()) {
      _state.update {
        it.copy(
            isEmailError = true,
            emailError = errorMessages.blankEmailErrorText,
        )
      }
    } else {
      _state.update {
        it.copy(
            isEmailError = false,
            emailError = null,
        )
      }
    }
  }
}
