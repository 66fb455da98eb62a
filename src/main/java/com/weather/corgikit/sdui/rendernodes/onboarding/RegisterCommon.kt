/*
 * Builds the input rows of a sign-up form: a top error banner plus the password, first-name and
 * email fields, each drawn with the shared InputField. Each field keeps its own remembered display
 * state but rereads its "changed" and "error" flags from RegistrationUiState on every
 * recomposition, and writes them back through RegistrationViewModel. So the view model is the
 * lasting source of those flags. Validation runs twice: on each keystroke, which updates the
 * message at once, and on focus loss, which also switches on the red error styling. The password
 * field also measures its own position so that updateScroll can keep it above the on-screen
 * keyboard.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ErrorDisplayField
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.toPx
import kotlinx.coroutines.launch

/**
 * Passed as verticalSpacing to every InputField here, so all rows share one gap.
 */
val SPACE_BETWEEN_INPUT_FIELD = 8.dp
/**
 * Fade duration for the clear-button trailing icons of the first-name and email fields.
 */
val FADE_ANIMATION_MS = 272

/**
 * Turns the throwable into display text with getErrorStringForUPSX and the given message set, then
 * leaves a spacer of margin height below it.
 */
@Composable
fun TopErrorField(throwable: Throwable, margin: Dp = 22.dp, errorMessages: ErrorMessagesSignUp? = ErrorMessagesSignUp()) {
    val errorResult = getErrorStringForUPSX(throwable, errorMessages ?: ErrorMessagesSignUp())

    ErrorDisplayField(errorResult)
    Space(margin)
}

// Scrolls the content so that the bottom of the field, plus scrollBuffer, ends up above keyboardTop.
private suspend fun updateScroll(
    position: MutableState<Offset>,
    height: MutableState<Int>,
    keyboardTop: Int,
    scrollState: ScrollState,
    scrollBuffer: Float,
) {
    // Both values are root-relative pixels, so this is the field's bottom edge on screen. For
    // example, y 900 and height 150 give 1050.
    val fieldBottom = height.value + position.value.y
    val keyboardTopY = keyboardTop.toFloat()
    // Scrolls only when the field overlaps the keyboard and keyboardTop is positive, so a zero
    // keyboardTop never scrolls. With fieldBottom 1050, keyboardTop 1000 and a 50 px buffer, the
    // target is the current offset plus 100.
    if (fieldBottom > keyboardTopY && keyboardTop > 0) {
        scrollState.animateScrollTo(
            (scrollState.value + (fieldBottom - keyboardTopY) + scrollBuffer).toInt(),
            tween(durationMillis = 100),
        )
    }
}

@Composable
fun PasswordWithImageIcon(passwordText: String, registerViewModel: RegistrationViewModel, registerUiState: RegistrationUiState, errorMessages: ErrorMessagesSignUp, scrollState: ScrollState, keyboardTop: Int) {
    // Toggled by the trailing icon; it picks between the plain and the masked visual
    // transformation.
    var isPasswordVisible by remember { mutableStateOf(value = false) }

    var passwordErrorMessage by remember { mutableStateOf("") }
    var showPasswordError by remember { mutableStateOf(value = false) }
    var showPasswordRequirements by remember { mutableStateOf(value = false) }
    // These four flags feed the requirement checklist that InputField shows. They are recomputed
    // on every keystroke in onValueChange.
    var passwordHasMoreThan8Characters by remember { mutableStateOf(value = false) }
    var isUpperCharacterExists by remember { mutableStateOf(value = false) }
    var isDigitExists by remember { mutableStateOf(value = false) }
    var isSpecialCharacterExist by remember { mutableStateOf(value = false) }
    // Set on focus gain and cleared on focus loss. The LaunchedEffect below reads it so that only
    // the focused field reacts to keyboard moves.
    var isFocused by remember { mutableStateOf(value = false) }
    var isPasswordError by remember { mutableStateOf(value = false) }
    var isPasswordChanged by remember { mutableStateOf(value = false) }
    // Once true, a keystroke that fails validation turns on the error styling right away, instead
    // of waiting for the next focus loss.
    var passwordErrorShown by remember { mutableStateOf(value = false) }

    // Both values are overwritten from the UI state on every recomposition. Local changes to them
    // therefore last only until the next recomposition unless they are also sent to the view
    // model.
    passwordErrorShown = registerUiState.isPasswordErrorState
    isPasswordChanged = registerUiState.isPasswordChanged
    val coroutineScope = rememberCoroutineScope()

    // Filled by onSizeChanged and onGloballyPositioned below, in pixels, and read by updateScroll
    // to find the field's bottom edge.
    val height = remember { mutableStateOf(value = 0) }
    val position = remember { mutableStateOf(Offset.Zero) }
    // Converted at the current density so it can be added to pixel scroll offsets.
    val scrollBuffer = 50.dp.toPx()

    // Keeps the focused field visible when the keyboard position changes.
    LaunchedEffect(keyboardTop) {
        // Restarts each time keyboardTop changes, for example while the keyboard animates open. It
        // does nothing unless this field holds focus.
        if (isFocused) {
            updateScroll(
                position,
                height,
                keyboardTop,
                scrollState,
                scrollBuffer,
            )
        }
    }
    // The fixed 52dp height is what onSizeChanged reports, so updateScroll works with that
    // measured height.
    InputField(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .defaultMinSize(
                minHeight = 32.dp,
            )
            .onSizeChanged { size ->
                height.value = size.height
            }
            .onGloballyPositioned { coordinates ->
                position.value = coordinates.positionInRoot()
            }
            // focus changes are handled through InputField's onFocusChanged
            .onFocusChanged { }
            .testTagId("passwordInputField"),
        showPasswordRules = showPasswordRequirements,
        hasMinimumLength = passwordHasMoreThan8Characters,
        hasUpperAndLowerCase = isUpperCharacterExists,
        hasDigit = isDigitExists,
        hasSpecialCharacter = isSpecialCharacterExist,
        isFocused = isFocused,
        isError = isPasswordError,
        verticalPadding = SPACE_BETWEEN_INPUT_FIELD,
        leadingIcon = null,
        value = registerUiState.password,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next,
        ),
        placeHolderValue = passwordText,
        showPlaceHolder = showPasswordError, showHelperText = showPasswordError,
        helperText = passwordErrorMessage,
        singleLine = true,
        visualTransformation =
        if (isPasswordVisible) {
            // Password shown as typed.
            VisualTransformation.None
        } else {
            // Password masked.
            PasswordVisualTransformation()
        },

        trailingIcon = {
            IconButton(onClick = { isPasswordVisible = !isPasswordVisible }, modifier = Modifier.testTagId("showHidePasswordButton")) {
                // The drawable follows isPasswordVisible; tapping flips the flag, which swaps both
                // this icon and the transformation above.
                val uniqueId =
                    if (isPasswordVisible) {
                        R.drawable.password_visibility_off
                    } else {
                        R.drawable.password_visibility_on
                    }
                Icon(
                    painter = painterResource(id = uniqueId),
                    contentDescription = null,
                    tint = appColors.koala50,
                )
            }
        },
        onFocusChange = { focusState ->
            isFocused = focusState.hasFocus
            if (!focusState.hasFocus && isPasswordChanged) {
                // Focus-loss validation runs only after something has been typed. Blurring an
                // untouched field leaves all other state as it was.

                // The isPasswordErrorResult check wins. The chain below runs only when it reports
                // no error, and the first match applies: empty, leading or trailing spaces,
                // isValidPassword, then more than 64 characters.
                val passwordErrorState = isPasswordErrorResult(registerUiState.password)
                if (passwordErrorState.isError) {
                    isPasswordError = true
                    showPasswordError = true
                    passwordErrorMessage = passwordErrorState.errorMessage
                } else {
                    if (registerUiState.password.isEmpty()) {
                        isPasswordError = true
                        showPasswordError = true
                        passwordErrorMessage = errorMessages.passwordEmptyErrorTextValue
                    } else if (isSpaceBeforeAfterInput(registerUiState.password)) {
                        isPasswordError = true
                        showPasswordError = true
                        // This string is passed as the error message exactly as written.
                        passwordErrorMessage = "Profile:leadingOrTrailingWhiteSpaceErrorText"
                    } else if (!isValidPassword(registerUiState.password)) {
                        isPasswordError = true
                        showPasswordError = true
                        passwordErrorMessage = "Profile:invalidPasswordTryAgin"
                    } else if (isPasswordLengthMoreThan64Char(registerUiState.password)) {
                        isPasswordError = true
                        showPasswordError = true
                        passwordErrorMessage = "Profile:passwordTooLong"
                    }
                }
                // None of the branches above sets isPasswordError to false, so an earlier error
                // stays until a keystroke clears it in onValueChange.
                if (isPasswordError) {
                    passwordErrorShown = true
                }
                // Sends the result to the view model, which feeds isPasswordErrorState back into
                // passwordErrorShown on the next recomposition.
                registerViewModel.setPasswordErrorState(isPasswordError)
            } else if (focusState.hasFocus) {
                // Focus gain shows the requirement checklist; nothing here sets it back to false.
                showPasswordRequirements = true
                // onFocusChanged is not a suspend function, so the animated scroll runs in the
                // composition's coroutine scope.
                coroutineScope.launch {
                    updateScroll(
                        position,
                        height,
                        keyboardTop,
                        scrollState,
                        scrollBuffer,
                    )
                }
            }
        },
        onValueChange = { keyboardValue ->
            registerViewModel.setPassword(keyboardValue)
            passwordHasMoreThan8Characters = keyboardValue.length >= 8
            isUpperCharacterExists = isUpperLowerCase(keyboardValue)
            isDigitExists = isContainDigit(keyboardValue)
            isSpecialCharacterExist = isOneSpecialCharacter(keyboardValue)
            if (keyboardValue.isNotEmpty()) {
                // The changed flag becomes true on the first non-empty value and is not reset when
                // the text is cleared, so clearing later shows the empty-field message. The length
                // flag above treats exactly 8 characters, for example "abcdefgh", as meeting the
                // minimum.
                isPasswordChanged = true
                registerViewModel.setPasswordChanged(true)
            }
            val validateResult = isPasswordErrorResult(keyboardValue)
            if (validateResult.isError) {
                // The message appears at once, but the error styling turns on only if an error was
                // already shown after a focus loss.
                showPasswordError = true
                if (passwordErrorShown) {
                    isPasswordError = true
                }
                passwordErrorMessage = validateResult.errorMessage
            } else if (keyboardValue.isEmpty() && isPasswordChanged) {
                // Clearing an edited field shows the empty message and leaves isPasswordError as
                // it was.
                showPasswordError = true
                passwordErrorMessage = errorMessages.passwordEmptyErrorTextValue
            } else {
                if (passwordErrorShown) {
                    isPasswordError = true
                }
                // A passing value clears both the styling and the message. The view model then
                // receives false just below.
                isPasswordError = false
                showPasswordError = false
            }
            registerViewModel.setPasswordErrorState(isPasswordError)
        },
    )
}

@Composable
fun FirstNameUi(
    firstNameText: String,
    registerViewModel: RegistrationViewModel,
    registerUiState: RegistrationUiState,
    scrollState: ScrollState,
    showErrors: Boolean = false,
) {
    // These are per-field display flags. The error and changed flags are replaced from the UI
    // state on each recomposition; firstNameErrorShown is kept only locally.
    var showFirstNameError by remember { mutableStateOf(value = false) }
    var firstNameErrorMessage by remember { mutableStateOf("") }
    var firstNameIsChanged by remember { mutableStateOf(value = false) }
    var isFirstNameError by remember { mutableStateOf(value = false) }
    var firstNameErrorShown by remember { mutableStateOf(value = false) }
    var firstNameIsFocused by remember { mutableStateOf(value = false) }

    // The view model's flags win over local writes here, so any error set locally must also be
    // sent through setFirstNameErrorState to last.
    isFirstNameError = registerUiState.isFirstNameErrorState
    firstNameIsChanged = registerUiState.isFirstNameChanged
    val coroutineScope = rememberCoroutineScope()

    InputField(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .defaultMinSize(minHeight = 32.dp)
            // focus changes are handled through InputField's onFocusChanged
            .onFocusChanged { }
            .testTagId("firstNameInputField"),
        isError = isFirstNameError,
        verticalPadding = SPACE_BETWEEN_INPUT_FIELD,
        value = registerUiState.firstName,
        placeHolderValue = firstNameText,
        showPlaceHolder = showFirstNameError, showHelperText = showFirstNameError,
        helperText = firstNameErrorMessage,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        leadingIcon = null,
        onFocusChange = { focusState ->
            firstNameIsFocused = focusState.hasFocus
            if (!firstNameIsFocused) {
                if (firstNameIsChanged) {
                    // Passes the current value and the current message, and gets back a pair of
                    // whether to show an error and which message to show.
                    val firstNameState = firstNameErrorState(registerUiState.firstName, firstNameErrorMessage)
                    showFirstNameError = firstNameState.first
                    firstNameErrorMessage = firstNameState.second
                    // On focus loss, the styling follows the message's visibility. Only a true
                    // result is sent to the view model, so this path never clears a stored error.
                    isFirstNameError = showFirstNameError

                    if (isFirstNameError) {
                        firstNameErrorShown = true
                        registerViewModel.setFirstNameErrorState(true)
                    }
                }
            } else {
                coroutineScope.launch {
                    // On focus gain the form scrolls back to the top, with no measuring as in the
                    // password field.
                    scrollState.animateScrollTo(0)
                }
            }
        },
        onValueChange = { keyboardValue ->
            if (keyboardValue.isNotEmpty()) {
                // As with the password, the flag turns true on the first non-empty value and stays
                // true after the field is cleared.
                firstNameIsChanged = true
                registerViewModel.setFirstNameChanged(true)
            }
            if (firstNameIsChanged) {
                // Keystroke validation updates the message at once, but changes the styling and
                // view-model state only once an error has been shown after a focus loss.
                val firstNameState = firstNameErrorState(keyboardValue, firstNameErrorMessage)
                showFirstNameError = firstNameState.first
                firstNameErrorMessage = firstNameState.second
                if (firstNameErrorShown) {
                    isFirstNameError = showFirstNameError
                    registerViewModel.setFirstNameErrorState(showFirstNameError)
                }
            }
            registerViewModel.setFirstName(keyboardValue)
        },
        trailingIcon = {
            AnimatedVisibility(
                visible = firstNameIsFocused && showErrors && registerUiState.firstName.isNotEmpty(),
                enter = fadeIn(animationSpec = tween(durationMillis = FADE_ANIMATION_MS)),
                exit = fadeOut(animationSpec = tween(durationMillis = FADE_ANIMATION_MS)),
            ) {
                // Shown only while the field is focused, showErrors is true and the stored first
                // name is not empty, fading in and out over FADE_ANIMATION_MS.
                IconButton(
                    onClick = {
                        registerViewModel.setFirstName("")
                        if (firstNameIsChanged) {
                            // Clearing an edited field shows the empty-name error right away and
                            // marks it as shown, so later keystrokes update the styling live.
                            firstNameErrorMessage = "Profile:firstNameEmptyError"
                            showFirstNameError = true
                            registerViewModel.setFirstNameErrorState(true)
                            isFirstNameError = true
                            firstNameErrorShown = true
                        }
                    },
                    modifier = Modifier.testTagId("clearButton"),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.cancel),
                        contentDescription = "Clear text",
                        tint = Color.Unspecified,
                    )
                }
            }
        },
    )
}

@Composable
fun EmailUiComponent(
    emailText: String,
    registerViewModel: RegistrationViewModel,
    registerUiState: RegistrationUiState,
    errorMessage: ErrorMessagesSignUp,
    showErrors: Boolean = false,
    scrollState: ScrollState,
) {
    // These mirror the first-name flags. isEmailFocused also controls whether the clear button is
    // visible.
    var showEmailError by remember { mutableStateOf(value = false) }
    var emailErrorMessage by remember { mutableStateOf("") }
    var isEmailError by remember { mutableStateOf(value = false) }
    var emailIsChanged by remember { mutableStateOf(value = false) }
    var emailErrorShown by remember { mutableStateOf(value = false) }
    var isEmailFocused by remember { mutableStateOf(value = false) }

    val coroutineScope = rememberCoroutineScope()

    // Re-read from the UI state on every recomposition, so the view model keeps the lasting
    // changed and error flags.
    emailIsChanged = registerUiState.isEmailChanged
    isEmailError = registerUiState.isEmailErrorState

    InputField(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .defaultMinSize(minHeight = 32.dp)
            // focus changes are handled through InputField's onFocusChanged
            .onFocusChanged { }
            .testTagId("emailInputField"),
        isError = isEmailError,
        verticalPadding = SPACE_BETWEEN_INPUT_FIELD,
        value = registerUiState.emailAddress,
        placeHolderValue = emailText,
        showPlaceHolder = showEmailError, showHelperText = showEmailError,
        helperText = emailErrorMessage,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
        ),
        leadingIcon = null,
        onFocusChange = { focusState ->
            isEmailFocused = focusState.hasFocus
            if (!isEmailFocused) {
                // Builds the focus-loss result from the changed flag, the whole UI state, the
                // current flags and both message sources. It returns a pair of (isError, show)
                // together with the message.
                val emailState = emailErrorState(
                    emailIsChanged,
                    registerUiState,
                    isEmailError,
                    showEmailError,
                    emailErrorMessage,
                    errorMessage,
                )
                isEmailError = emailState.first.first
                showEmailError = emailState.first.second
                emailErrorMessage = emailState.second
                // As with the first name, only a true error is sent to the view model on focus
                // loss.
                if (isEmailError) {
                    emailErrorShown = true
                    registerViewModel.setEmailErrorState(true)
                }
            } else {
                coroutineScope.launch {
                    // Focus gain scrolls the form back to the top.
                    scrollState.animateScrollTo(0)
                }
            }
        },
        onValueChange = { keyboardValue ->
            registerViewModel.setEmail(keyboardValue)
            val emailErrorResult = isEmailErrorResult(keyboardValue)
            if (emailErrorResult.isError) {
                // The isEmailErrorResult check wins. Next comes an edited field that is now empty,
                // and last the isValidEmail check.
                if (emailErrorShown) {
                    isEmailError = true
                }
                showEmailError = true
                emailErrorMessage = emailErrorResult.errorMessage
            } else if (keyboardValue.isEmpty() && emailIsChanged) {
                // This string is passed as the error message exactly as written.
                emailErrorMessage = "Profile:enterEmail"
                showEmailError = true
            } else {
                if (isValidEmail(keyboardValue)) {
                    // A valid address clears the styling and the message whether or not an error
                    // was shown before.
                    isEmailError = false
                    showEmailError = false
                } else {
                    emailErrorMessage = "Profile:invalidEmail"
                    showEmailError = true
                    if (emailErrorShown) {
                        isEmailError = true
                    }
                }
            }
            if (keyboardValue.isNotEmpty()) {
                // This is set after the checks above. The empty-field branch can only match once
                // the flag was set by an earlier non-empty keystroke.
                emailIsChanged = true
                registerViewModel.setEmailChanged(true)
            }
            registerViewModel.setEmailErrorState(isEmailError)
        },
        trailingIcon = {
            AnimatedVisibility(
                visible = isEmailFocused && showErrors && registerUiState.emailAddress.isNotEmpty(),
                enter = fadeIn(animationSpec = tween(durationMillis = FADE_ANIMATION_MS)),
                exit = fadeOut(animationSpec = tween(durationMillis = FADE_ANIMATION_MS)),
            ) {
                // Clearing empties the stored address. The error appears only if the UI state
                // already marks the email as changed; emailErrorShown is not touched here.
                IconButton(
                    onClick = {
                        registerViewModel.setEmail("")
                        if (registerUiState.isEmailChanged) {
                            emailErrorMessage = "Profile:enterEmail"
                            showEmailError = true
                            registerViewModel.setEmailErrorState(true)
                            isEmailError = true
                        }
                    },
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.cancel),
                        contentDescription = "Clear icon",
                        tint = Color.Unspecified,
                    )
                }
            }
        },
    )
}
