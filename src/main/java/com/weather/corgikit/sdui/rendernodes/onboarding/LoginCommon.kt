/*
 * Renders the email and password inputs of a login form and keeps each field's validation flags in
 * LoginViewModel. Each composable collects the view model's state, copies its field's flags into
 * remembered locals, and its typing, focus and trailing-button handlers edit those locals before
 * pushing all five back through updateViewModel. The locals are overwritten from the view model on
 * every recomposition, so the view model holds the real state and a handler that skips
 * updateViewModel loses its changes. Red error styling (errorState) is switched on while typing
 * only once the field has been in error before, whereas the message (errorVisible) shows at once.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.rendernodes.profile.ErrorMessages
import com.weather.corgikit.sdui.rendernodes.profile.LoginUiState
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Email field whose value and error flags live in loginViewModel; width and height are passed
 * straight to InputField.
 */
@Composable
fun LoginEmailUI(
    modifier: Modifier = Modifier,
    emailPlaceholderText: String,
    loginViewModel: LoginViewModel,
    errorMessages: ErrorMessages,
    width: Dp = 52.dp,
    height: Dp = 0.dp,
) {
    // Local copies of the field state, refreshed from the view model on every recomposition
    var hasValueChanged by remember { mutableStateOf(false) }
    var errorState by remember { mutableStateOf(false) }
    var errorVisible by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    var hasBeenToErrorState by remember { mutableStateOf(false) }
    // Focus is kept only locally, never sent to the view model, and it only gates the clear
    // button.
    var isFocused by remember { mutableStateOf(false) }

    // collectAsState makes this composable recompose on each new LoginUiState, which in turn
    // re-runs the copies below.
    val loginUiState: LoginUiState = loginViewModel.state.collectAsState().value

    // These assignments run on every recomposition, so any local value a handler did not push
    // through updateViewModel is replaced by the view model's value.
    hasValueChanged = loginUiState.emailValueChanged
    errorState = loginUiState.emailErrorState
    errorVisible = loginUiState.emailErrorVisible
    errorMessage = loginUiState.emailErrorMessage
    hasBeenToErrorState = loginUiState.emailHasBeenToErrorState

    val email = loginUiState.email

    // The lambdas below capture email and loginUiState from this composition, so they see the
    // values current when it last recomposed.
    val trailingIconContent: @Composable () -> Unit = {
        // Clear button is only offered while the field has focus and contains text
        if (email.isNotEmpty() && isFocused) {
            // Clearing goes through setEmail like typing does, then sets the blank-field error
            // only if the user has typed before.
            IconButton(
                onClick = {
                    loginViewModel.setEmail("")
                    if (hasValueChanged) {
                        errorMessage = errorMessages.blankEmailErrorText
                        errorVisible = true
                        // The red state is applied only if the field has already been in error, or
                        // if it is not focused.
                        if (hasBeenToErrorState || !isFocused) {
                            errorState = true
                            hasBeenToErrorState = true
                        }
                    }
                    updateViewModel(
                        loginViewModel = loginViewModel,
                        errorMessage = errorMessage,
                        errorVisible = errorVisible,
                        errorState = errorState,
                        hasValueChanged = hasValueChanged,
                        hasBeenToErrorState = hasBeenToErrorState,
                    )
                },
                content = {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        tint = appColors.koala50,
                    )
                },
            )
        }
    }

    // Handles each edit. For example, clearing "a@b" after typing gives value "" with
    // hasValueChanged true, so the blank-email text shows, and errorState turns true only if
    // hasBeenToErrorState is already set. An empty value before any typing falls through to the
    // isEmailErrorResult check instead.
    val onValueChange: (String) -> Unit = { value ->
        loginViewModel.setEmail(value)
        val errorResult = isEmailErrorResult(value)

        if (value.isEmpty() && hasValueChanged) {
            errorMessage = errorMessages.blankEmailErrorText
            if (hasBeenToErrorState) {
                errorState = true
            }
            errorVisible = true
        } else if (errorResult.isError) {
            if (hasBeenToErrorState) {
                errorState = true
            }
            errorVisible = true
            errorMessage = errorResult.errorMessage
        } else {
            errorState = false
            errorVisible = false
        }
        if (value.isNotEmpty()) {
            hasValueChanged = true
        }

        updateViewModel(
            loginViewModel = loginViewModel,
            errorMessage = errorMessage,
            errorVisible = errorVisible,
            errorState = errorState,
            hasValueChanged = hasValueChanged,
            hasBeenToErrorState = hasBeenToErrorState,
        )
    }

    // Losing focus is when the final verdict is taken. validateLoginErrorState gets the current
    // flags, the email from this composition and the blank-email text, and it returns all three
    // error values.
    val onFocusChanged: (FocusState) -> Unit = { focusState ->
        if (!focusState.hasFocus) { // Input field loses focus
            val errorResult =
                validateLoginErrorState(
                    hasValueChanged,
                    loginUiState.email,
                    errorState,
                    errorVisible,
                    errorMessage,
                    errorMessages.blankEmailErrorText,
                )
            errorState = errorResult.isErrorState
            errorVisible = errorResult.isErrorVisible
            errorMessage = errorResult.errorMessage
            // hasBeenToErrorState is sticky: once focus leaves with an error, later edits turn
            // errorState on straight away.
            if (errorState) {
                hasBeenToErrorState = true
            }
            isFocused = false
        } else {
            isFocused = true
        }

        updateViewModel(
            loginViewModel = loginViewModel,
            errorMessage = errorMessage,
            errorVisible = errorVisible,
            errorState = errorState,
            hasValueChanged = hasValueChanged,
            hasBeenToErrorState = hasBeenToErrorState,
        )
    }

    // Render the email field.
    InputField(
        modifier =
            modifier
                .fillMaxWidth()
                .defaultMinSize(
                    minHeight = 32.dp,
                ).testTagId("emailTextField"),
        value = email,
        placeHolderValue = LocalResourceProvider.current.string(emailPlaceholderText),
        isError = errorState,
        showPlaceHolder = errorVisible, showHelperText = errorVisible,
        helperText = errorMessage,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
            ),
        trailingIcon = trailingIconContent,
        labelHeight = width,
        labelPadding = height,
        onValueChange = onValueChange,
        onFocusChange = onFocusChanged,
    )
}

/**
 * Password counterpart of LoginEmailUI with the same flag flow, using the password setters
 * (isEmail = false). The spacing argument is passed to InputField as its height.
 */
@Composable
fun LoginPasswordUI(
    modifier: Modifier = Modifier,
    passwordPlaceholderText: String,
    loginViewModel: LoginViewModel,
    errorMessages: ErrorMessages,
    spacing: Dp = 0.dp,
) {
    // Local copies of the field state, refreshed from the view model on every recomposition
    var hasValueChanged by remember { mutableStateOf(false) }
    var errorState by remember { mutableStateOf(false) }
    var errorVisible by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    var hasBeenToErrorState by remember { mutableStateOf(false) }

    val loginUiState: LoginUiState = loginViewModel.state.collectAsState().value

    hasValueChanged = loginUiState.passwordValueChanged
    hasBeenToErrorState = loginUiState.passwordHasBeenToErrorState
    errorState = loginUiState.passwordErrorState
    errorVisible = loginUiState.passwordErrorVisible
    errorMessage = loginUiState.passwordErrorMessage

    // The trailing button always shows, whatever the focus or content, and it only flips
    // isPasswordVisible in the view model.
    val trailingIconContent: @Composable () -> Unit = {
        IconButton(
            onClick = {
                loginViewModel.togglePasswordVisibility()
            },
            modifier = Modifier.testTagId("showHidePasswordButton"),
            content = {
                val icon =
                    if (loginUiState.isPasswordVisible) {
                        // While the password is shown, the icon offers to hide it, and the other
                        // way round.
                        R.drawable.password_visibility_off
                    } else {
                        R.drawable.password_visibility_on
                    }

                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    tint = appColors.koala50,
                )
            },
        )
    }

    // Unlike the email field, focus is not tracked here, and updateViewModel is called on gaining
    // focus as well as losing it.
    val onFocusChanged: (FocusState) -> Unit = { focusState ->
        if (!focusState.hasFocus) {
            val errorResult =
                validateLoginErrorState(
                    hasValueChanged,
                    loginUiState.password,
                    errorState,
                    errorVisible,
                    errorMessage,
                    errorMessages.blankPasswordErrorText,
                )
            errorState = errorResult.isErrorState
            errorVisible = errorResult.isErrorVisible
            errorMessage = errorResult.errorMessage
            // This sets the same sticky flag as the email field, so errorState in onValueChange
            // applies at once after the first failed blur.
            if (errorState) {
                hasBeenToErrorState = true
            }
        }

        updateViewModel(
            loginViewModel = loginViewModel,
            errorMessage = errorMessage,
            errorVisible = errorVisible,
            errorState = errorState,
            hasValueChanged = hasValueChanged,
            hasBeenToErrorState = hasBeenToErrorState,
            isEmail = false,
        )
    }

    // Same branch order as the email handler: a blank field after typing comes first, then the
    // isPasswordErrorResult check, and otherwise the error is cleared.
    val onValueChange: (String) -> Unit = { input ->

        loginViewModel.setPassword(input)
        val errorResult = isPasswordErrorResult(input)

        if (input.isEmpty() && hasValueChanged) {
            errorMessage = errorMessages.blankPasswordErrorText
            if (hasBeenToErrorState) {
                errorState = true
            }
            errorVisible = true
        } else if (errorResult.isError) {
            if (hasBeenToErrorState) {
                errorState = true
            }
            errorVisible = true
            errorMessage = errorResult.errorMessage
        } else {
            errorState = false
            errorVisible = false
        }
        if (input.isNotEmpty()) {
            hasValueChanged = true
        }

        updateViewModel(
            loginViewModel = loginViewModel,
            errorMessage = errorMessage,
            errorVisible = errorVisible,
            errorState = errorState,
            hasValueChanged = hasValueChanged,
            hasBeenToErrorState = hasBeenToErrorState,
            isEmail = false,
        )
    }

    // Masking follows isPasswordVisible from the view model, so the toggle button and this
    // transformation stay in step.
    InputField(
        modifier =
            modifier
                .fillMaxWidth()
                .defaultMinSize(
                    minHeight = 32.dp,
                ).testTagId("passwordTextField"),
        value = loginUiState.password,
        placeHolderValue = LocalResourceProvider.current.string(passwordPlaceholderText),
        isError = errorState,
        showPlaceHolder = errorVisible, showHelperText = errorVisible,
        helperText = errorMessage,
        singleLine = true,
        verticalPadding = SPACE_BETWEEN_INPUT_FIELD,
        visualTransformation =
            if (loginUiState.isPasswordVisible) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
        keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
            ),
        trailingIcon = trailingIconContent,
        labelPadding = spacing,
        onValueChange = onValueChange,
        onFocusChange = onFocusChanged,
    )
}

/**
 * Writes one field's five flags to the view model; isEmail selects the email setters (the default)
 * or the password setters. Every handler above calls it last, because the view model is what the
 * next recomposition reads.
 */
fun updateViewModel(
    loginViewModel: LoginViewModel,
    errorMessage: String,
    errorVisible: Boolean,
    errorState: Boolean,
    hasValueChanged: Boolean,
    hasBeenToErrorState: Boolean,
    isEmail: Boolean = true,
) {
    // Only one field's setters run per call, so the other field's state is left untouched.
    if (isEmail) {
        loginViewModel.setEmailErrorVisible(errorVisible)
        loginViewModel.setEmailErrorMessage(errorMessage)
        loginViewModel.setEmailErrorState(errorState)
        loginViewModel.setEmailValueChanged(hasValueChanged)
        loginViewModel.setEmailHasBeenToErrorState(hasBeenToErrorState)
    } else {
        loginViewModel.setPasswordErrorVisible(errorVisible)
        loginViewModel.setPasswordErrorMessage(errorMessage)
        loginViewModel.setPasswordErrorState(errorState)
        loginViewModel.setPasswordValueChanged(hasValueChanged)
        loginViewModel.setPasswordHasBeenToErrorState(hasBeenToErrorState)
    }
}
