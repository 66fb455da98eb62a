/*
 * Builds the email and password inputs of the login form and keeps each field's validation flags
 * in step with LoginViewModel. Each composable remembers MutableState holders for value-changed,
 * error-state, error-visible, error-message and touched flags (email also tracks focus),
 * overwrites them from the collected LoginUiState on every composition, and passes them into the
 * InputField callbacks. The value-change, focus-change and clear handlers recompute those holders
 * and then push all five flags back through updateViewModel. The view model therefore stays the
 * source the next composition reads from. Email and password follow the same validation rules;
 * only email has a clear button, and only password toggles masking.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.rendernodes.profile.LoginUiState
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

/**
 * LoginFormFields.kt
 *
 * Contains composables for the login email and password input fields.
 * */

/**
 * Renders the email input field
 * @param modifier The modifier
 * @param emailPlaceholderText The placeholder text key
 * @param loginViewModel View model for email and password
 * @param errorMessages The localized error messages
 * @param horizontalPadding the horizontal padding
 * @param verticalPadding the vertical padding
 */
@Composable
fun LoginEmailUI(
    modifier: Modifier = Modifier,
    emailPlaceholderText: String,
    loginViewModel: LoginViewModel,
    errorMessages: ErrorMessages,
    horizontalPadding: Dp = 52.dp,
    verticalPadding: Dp = 0.dp
) {
    // Error handling parameters
    val valueChanged = remember { mutableStateOf(false) }
    // Each holder is created once when this field enters composition and survives recomposition.
    // Touched mirrors the view model's emailHasBeenToErrorState, meaning the field has already
    // been put into the red error state once.
    val errorState = remember { mutableStateOf(false) }
    val errorVisible = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val touched = remember { mutableStateOf(false) }
    // Focus lives only in this holder and is never written to the view model. It drives the clear
    // button and the clear rules, and it starts again at false whenever the holders are recreated.
    val focused = remember { mutableStateOf(false) }
    // UI state retrieval
    val uiState = loginViewModel.state.collectAsState().value

    // Set component state to match the view model
    setEmailValueChanged(valueChanged, uiState.emailValueChanged)
    // These writes run on every recomposition, so any flag a handler set locally is replaced by
    // what the view model holds. A handler's change only persists because each handler ends with
    // updateViewModel.
    setEmailErrorState(errorState, uiState.emailErrorState)
    setEmailErrorVisible(errorVisible, uiState.emailErrorVisible)
    setEmailErrorMessage(errorMessage, uiState.emailErrorMessage)
    // Touched decides whether later errors turn the field red (isError) or only show helper text.
    setEmailTouched(touched, uiState.emailHasBeenToErrorState)

    //field value
    val fieldValue = uiState.email

    // The displayed text is uiState.email, not local state, so what appears on screen is whatever
    // the view model holds after setEmail. Helper text, its visibility and the error colour all
    // come from the synced holders.
    InputField(
        leadingIcon = null,
        value = fieldValue,
        placeHolderValue = LocalResourceProvider.current.string(emailPlaceholderText),
        onValueChange = { onEmailChanged(loginViewModel, errorMessages, valueChanged, errorMessage, touched, errorState, errorVisible, it) },
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 32.dp)
            .testTagId("emailTextField")
            .navigatorTarget("emailTextField"),
        onFocusChange = { onEmailFocusChanged(uiState, errorMessages, loginViewModel, valueChanged, errorState, errorVisible, errorMessage, touched, focused, it) },
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next
        ),
        horizontalPadding = horizontalPadding,
        verticalPadding = verticalPadding,
        showHelperText = isEmailErrorVisible(errorVisible),
        helperText = emailErrorMessage(errorMessage),
        isError = isEmailErrorState(errorState),
        trailingIcon = { renderEmailTrailingIcon(uiState, loginViewModel, errorMessages, focused, valueChanged, errorMessage, errorVisible, touched, errorState) },
    )
}

/**
 * Renders the trailing icon content for the email input field.
 * Displays a clear button when the email field has content and is focused.
 */
@Composable
private fun renderEmailTrailingIcon(
    uiState: LoginUiState,
    loginViewModel: LoginViewModel,
    errorMessages: ErrorMessages,
    focused: MutableState<Boolean>,
    valueChanged: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    errorVisible: MutableState<Boolean>,
    touched: MutableState<Boolean>,
    errorState: MutableState<Boolean>
) {
    // The clear button exists only while there is text and the field is focused. An empty or
    // unfocused field gets no trailing icon.
    if (uiState.email.isNotEmpty() && isEmailFocused(focused)) {
        IconButton(onClick = { clearEmailField(loginViewModel, errorMessages, valueChanged, errorMessage, errorVisible, touched, focused, errorState) }) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Clear",
                tint = Color(0xFF757575)
            )
        }
    }
}

/**
 * Clears the email field and updates error state
 */
private fun clearEmailField(
    loginViewModel: LoginViewModel,
    errorMessages: ErrorMessages,
    valueChanged: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    errorVisible: MutableState<Boolean>,
    touched: MutableState<Boolean>,
    focused: MutableState<Boolean>,
    errorState: MutableState<Boolean>
) {
    // Clearing mirrors typing the field empty. The blank-email message is raised only if the user
    // had entered something before, so an untouched field is cleared silently.
    loginViewModel.setEmail("")
    if (isEmailValueChanged(valueChanged)) {
        setEmailErrorMessage(errorMessage, errorMessages.blankEmailErrorText)
        setEmailErrorVisible(errorVisible, true)
        // A first clear while focused, with no earlier error, shows the message without isError.
        // Once the field was in error before or is unfocused, it also turns red and is marked
        // touched.
        if (isEmailTouched(touched) || !isEmailFocused(focused)) {
            setEmailErrorState(errorState, true)
            setEmailTouched(touched, true)
        }
    }
    // No isEmail argument is passed, so the default true routes these values to the email setters.
    updateViewModel(
        loginViewModel,
        emailErrorMessage(errorMessage),
        isEmailErrorVisible(errorVisible),
        isEmailErrorState(errorState),
        isEmailValueChanged(valueChanged),
        isEmailTouched(touched)
    )
}

/**
 * Handles focus change events for the email field
 */
private fun onEmailFocusChanged(
    uiState: LoginUiState,
    errorMessages: ErrorMessages,
    loginViewModel: LoginViewModel,
    valueChanged: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    errorVisible: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    touched: MutableState<Boolean>,
    focused: MutableState<Boolean>,
    focusState: androidx.compose.ui.focus.FocusState
) {
    // The whole value is validated only on leaving the field; gaining focus just records it.
    if (!focusState.hasFocus) { // on focus exit
        // Receives the current flags plus the blank-email text and returns the next error state,
        // visibility and message, which replace the holders as a set. uiState.email is the value
        // from the composition that created this callback.
        val result = validateLoginErrorState(
            isEmailValueChanged(valueChanged),
            uiState.email,
            isEmailErrorState(errorState),
            isEmailErrorVisible(errorVisible),
            emailErrorMessage(errorMessage),
            errorMessages.blankEmailErrorText
        )
        setEmailErrorState(errorState, result.isErrorState)
        setEmailErrorVisible(errorVisible, result.isErrorVisible)
        setEmailErrorMessage(errorMessage, result.errorMessage)
        // If blur leaves the field in error, it becomes touched. From then on, a bad keystroke
        // colours the field immediately instead of only showing helper text.
        if (isEmailErrorState(errorState)) {
            setEmailTouched(touched, true)
        }
        // Set the field as not focused
        setEmailFocused(focused, false)
    } else {
        // Set the field as focused
        setEmailFocused(focused, true)
    }
    // Runs on both focus gain and loss, so gaining focus also rewrites the unchanged flags to the
    // view model.
    updateViewModel(
        loginViewModel,
        emailErrorMessage(errorMessage),
        isEmailErrorVisible(errorVisible),
        isEmailErrorState(errorState),
        isEmailValueChanged(valueChanged),
        isEmailTouched(touched)
    )
}

/**
 * Handles value change events for the email field
 */
private fun onEmailChanged(
    loginViewModel: LoginViewModel,
    errorMessages: ErrorMessages,
    valueChanged: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    touched: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    errorVisible: MutableState<Boolean>,
    text: kotlin.String
) {
    // Save the input
    loginViewModel.setEmail(text)
    // Judges the new text on its own. Its verdict is used only when the text is not in the
    // blank-after-edit case below.
    val result = isEmailErrorResult(text)
    // Branch order matters: an emptied field that had been edited gets the blank message ahead of
    // whatever isEmailErrorResult says. Before the first non-empty input, valueChanged is false,
    // so an empty field falls through to the other branches.
    if (text.isEmpty() && isEmailValueChanged(valueChanged)) {
        setEmailErrorMessage(errorMessage, errorMessages.blankEmailErrorText)
        if (isEmailTouched(touched)) {
            setEmailErrorState(errorState, true)
        }
        setEmailErrorVisible(errorVisible, true)
    } else if (result.isError) {
        // Until touched, a bad value shows its message but keeps isError false. For example,
        // typing "ab" the first time shows helper text only; after a blur that left the field in
        // error, the same input also turns it red.
        if (isEmailTouched(touched)) {
            setEmailErrorState(errorState, true)
        }
        setEmailErrorVisible(errorVisible, true)
        setEmailErrorMessage(errorMessage, result.errorMessage)
    } else { // Remove the error state if any
        // A valid value clears the red state and hides the helper text but leaves the old message
        // in the holder and the view model. Only visibility hides it.
        setEmailErrorState(errorState, false)
        setEmailErrorVisible(errorVisible, false)
    }
    // Set the field as modified
    if (text.isNotEmpty()) {
        // This is set after the checks, so the keystroke that first makes the field non-empty is
        // judged as not yet edited. Nothing in these handlers resets it to false, so every later
        // emptying raises the blank message.
        setEmailValueChanged(valueChanged, true)
    }
    updateViewModel(
        loginViewModel,
        emailErrorMessage(errorMessage),
        isEmailErrorVisible(errorVisible),
        isEmailErrorState(errorState),
        isEmailValueChanged(valueChanged),
        isEmailTouched(touched)
    )
}

/**
 * Renders the password input field
 * @param modifier The modifier
 * @param passwordPlaceholderText The placeholder text key
 * @param loginViewModel View model for email and password
 * @param errorMessages The localized error messages
 * @param horizontalPadding the vertical padding of the field
 */
@Composable
fun LoginPasswordUI(
    modifier: Modifier = Modifier,
    passwordPlaceholderText: String,
    loginViewModel: LoginViewModel,
    errorMessages: ErrorMessages,
    horizontalPadding: Dp = 0.dp
) {
    // Error handling parameters
    val valueChanged = remember { mutableStateOf(false) }
    // The password holders match the email ones minus focus. Blur validation here does not depend
    // on a focus flag, and there is no clear button.
    val errorState = remember { mutableStateOf(false) }
    val errorVisible = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val touched = remember { mutableStateOf(false) }

    // Retrieve UI state from the ViewModel
    val loginUiState = loginViewModel.state.collectAsState().value

    // Set component state to match the view model
    setPasswordValueChanged(valueChanged, loginUiState.passwordValueChanged)
    // These are synced from the view model on every recomposition, exactly as for email, so
    // handler changes persist only through updateViewModel.
    setPasswordTouched(touched, loginUiState.passwordHasBeenToErrorState)
    setPasswordErrorState(errorState, loginUiState.passwordErrorState)
    setPasswordErrorVisible(errorVisible, loginUiState.passwordErrorVisible)
    setPasswordErrorMessage(errorMessage, loginUiState.passwordErrorMessage)

    //field value
    val fieldValue = loginUiState.password

    // The top padding of SPACE_BETWEEN_INPUT_FIELD separates this field from the email field.
    // Input is masked by PasswordVisualTransformation unless the view model's isPasswordVisible is
    // true.
    InputField(
        value = fieldValue,
        placeHolderValue = LocalResourceProvider.current.string(passwordPlaceholderText),
        onValueChange = {
            onPasswordChanged(
                loginViewModel = loginViewModel, errorMessages = errorMessages,
                valueChanged = valueChanged, errorMessage = errorMessage, touched = touched,
                errorState = errorState, errorVisible = errorVisible, text = it
            )
        },
        modifier = modifier
            .padding(top = SPACE_BETWEEN_INPUT_FIELD)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 32.dp)
            .testTagId("passwordTextField")
            .navigatorTarget("passwordTextField"),
        onFocusChange = {
            onPasswordFocusChanged(
                uiState = loginUiState,
                errorMessages = errorMessages,
                loginViewModel = loginViewModel,
                valueChanged = valueChanged,
                errorState = errorState,
                errorVisible = errorVisible,
                errorMessage = errorMessage,
                touched = touched,
                focusState = it
            )
        },
        visualTransformation = if (loginUiState.isPasswordVisible)
            VisualTransformation.None
        else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        showHelperText = isPasswordErrorVisible(errorVisible),
        helperText = passwordErrorMessage(errorMessage),
        isError = isPasswordErrorState(errorState),
        trailingIcon = {
            IconButton(
                onClick = {
                    togglePasswordVisibility(loginViewModel)
                }, modifier = Modifier.testTagId("showHidePasswordButton")
            ) {
                // The icon shows the action a tap performs. A visible password shows the
                // visibility-off drawable with the hide description; a masked one shows
                // visibility-on with the show description, both looked up as resource keys.
                val image = if (loginUiState.isPasswordVisible)
                    R.drawable.password_visibility_off
                else R.drawable.password_visibility_on

                // Icon
                Icon(
                    painter = painterResource(image),
                    contentDescription = LocalResourceProvider.current.string(
                        if (loginUiState.isPasswordVisible) "Profile:hidePassword" else "Profile:showPassword"
                    ),
                    tint = getAppColors().koala50
                )
            }
        },
        verticalPadding = horizontalPadding
    )
}

/**
 * These password accessors only read or write the holder passed in. Because the holders are
 * Compose state, each write is observed by readers in composition.
 */
private fun isPasswordErrorState(errorState: MutableState<Boolean>) = errorState.value

private fun setPasswordErrorState(errorState: MutableState<Boolean>, value: Boolean) {
    errorState.value = value
}

private fun isPasswordErrorVisible(errorVisible: MutableState<Boolean>) =
    errorVisible.value

private fun setPasswordErrorVisible(errorVisible: MutableState<Boolean>, value: Boolean) {
    errorVisible.value = value
}

private fun passwordErrorMessage(errorMessage: MutableState<String>) =
    errorMessage.value

private fun setPasswordErrorMessage(errorMessage: MutableState<String>, value: String) {
    errorMessage.value = value
}

private fun isPasswordTouched(touched: MutableState<Boolean>) =
    touched.value

private fun setPasswordTouched(touched: MutableState<Boolean>, value: Boolean) {
    touched.value = value
}

private fun isPasswordValueChanged(valueChanged: MutableState<Boolean>) = valueChanged.value

private fun setPasswordValueChanged(valueChanged: MutableState<Boolean>, value: Boolean) {
    valueChanged.value = value
}

/**
 * The email accessors are the same thin wrappers over the email holders; the separate names only
 * label which field's holder is meant.
 */
private fun isEmailErrorState(errorState: MutableState<Boolean>) = errorState.value

private fun setEmailErrorState(errorState: MutableState<Boolean>, value: Boolean) {
    errorState.value = value
}

private fun isEmailErrorVisible(errorVisible: MutableState<Boolean>) =
    errorVisible.value

private fun setEmailErrorVisible(errorVisible: MutableState<Boolean>, value: Boolean) {
    errorVisible.value = value
}

private fun emailErrorMessage(errorMessage: MutableState<String>) =
    errorMessage.value

private fun setEmailErrorMessage(errorMessage: MutableState<String>, value: String) {
    errorMessage.value = value
}

private fun isEmailTouched(touched: MutableState<Boolean>) =
    touched.value

private fun setEmailTouched(touched: MutableState<Boolean>, value: Boolean) {
    touched.value = value
}

private fun isEmailValueChanged(valueChanged: MutableState<Boolean>) = valueChanged.value

private fun setEmailValueChanged(valueChanged: MutableState<Boolean>, value: Boolean) {
    valueChanged.value = value
}


/**
 * Only the email field has focus accessors; they feed the clear button and clearEmailField.
 */
private fun isEmailFocused(focused: MutableState<Boolean>) = focused.value
private fun setEmailFocused(focused: MutableState<Boolean>, value: Boolean) {
    focused.value = value
}

/**
 * Handles focus change events for the password field
 */
private fun onPasswordFocusChanged(
    uiState: LoginUiState,
    errorMessages: ErrorMessages,
    loginViewModel: LoginViewModel,
    valueChanged: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    errorVisible: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    touched: MutableState<Boolean>,
    focusState: FocusState
) {
    // Blur validation matches email but uses the blank-password text and updates no focus flag.
    if (!focusState.hasFocus) { // on focus exit
        val result = validateLoginErrorState(
            isPasswordValueChanged(valueChanged),
            uiState.password,
            isPasswordErrorState(errorState),
            isPasswordErrorVisible(errorVisible),
            passwordErrorMessage(errorMessage),
            errorMessages.blankPasswordErrorText
        )
        // The three results replace the holders as a set. If the field ends in error state, it is
        // marked touched, so later bad input turns it red at once.
        setPasswordErrorState(errorState, result.isErrorState)
        setPasswordErrorVisible(errorVisible, result.isErrorVisible)
        setPasswordErrorMessage(errorMessage, result.errorMessage)
        if (isPasswordErrorState(errorState)) {
            setPasswordTouched(touched, true)
        }
    }
    // This push runs on every focus change, gain included. The trailing false is required to reach
    // the password setters; omitting it would write these flags into the email state.
    updateViewModel(
        loginViewModel,
        passwordErrorMessage(errorMessage),
        isPasswordErrorVisible(errorVisible),
        isPasswordErrorState(errorState),
        isPasswordValueChanged(valueChanged),
        isPasswordTouched(touched),
        false
    )
}

/**
 * Handles value change events for the password field
 */
private fun onPasswordChanged(
    loginViewModel: LoginViewModel,
    errorMessages: ErrorMessages,
    valueChanged: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    touched: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    errorVisible: MutableState<Boolean>,
    text: kotlin.String
) {
    // The new text goes to the view model first, since the field displays loginUiState.password
    // rather than local state.
    loginViewModel.setPassword(text)
    val result = isPasswordErrorResult(text)
    // The branch rules match onEmailChanged: the blank message after an edit, otherwise
    // isPasswordErrorResult's verdict, and red only once touched.
    if (text.isEmpty() && isPasswordValueChanged(valueChanged)) {
        setPasswordErrorMessage(errorMessage, errorMessages.blankPasswordErrorText)
        if (isPasswordTouched(touched)) {
            setPasswordErrorState(errorState, true)
        }
        setPasswordErrorVisible(errorVisible, true)
    } else if (result.isError) {
        if (isPasswordTouched(touched)) {
            setPasswordErrorState(errorState, true)
        }
        setPasswordErrorVisible(errorVisible, true)
        setPasswordErrorMessage(errorMessage, result.errorMessage)
    } else {
        // A valid value clears the red state and hides the helper text but keeps the previous
        // message in the holder.
        setPasswordErrorState(errorState, false)
        setPasswordErrorVisible(errorVisible, false)
    }
    if (text.isNotEmpty()) {
        // This is set after the checks, so the first non-empty keystroke is not treated as an
        // edit. Emptying the field afterwards raises the blank-password message.
        setPasswordValueChanged(valueChanged, true)
    }
    // As with focus changes, false routes all five flags to the password setters.
    updateViewModel(
        loginViewModel,
        passwordErrorMessage(errorMessage),
        isPasswordErrorVisible(errorVisible),
        isPasswordErrorState(errorState),
        isPasswordValueChanged(valueChanged),
        isPasswordTouched(touched),
        false
    )
}

/**
 * Toggles the password visibility visual transformation
 * @param loginViewModel the login view model
 */
private fun togglePasswordVisibility(loginViewModel: LoginViewModel) {
    // Only the view model flag changes here. The recomposition that follows flips both the visual
    // transformation and the trailing icon from isPasswordVisible.
    loginViewModel.togglePasswordVisibility()
}

/**
 * Writes a field's error handling state back to the view model.
 * [isEmail] selects the email field, otherwise the password field is updated.
 */
fun updateViewModel(
    loginViewModel: LoginViewModel,
    errorMessage: String, errorVisible: Boolean, errorState: Boolean,
    hasValueChanged: Boolean, hasBeenToErrorState: Boolean,
    isEmail : Boolean = true
) {
    // The flag picks one field's setter group, and all five values are written every time, even
    // unchanged ones. Callers that omit the flag update email, so password callers must pass
    // false.
    if(isEmail) {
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
