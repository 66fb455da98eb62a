/*
 * Builds the sign-up form's email, first-name and password input fields, plus an error banner, a
 * legal footer line and helpers that show or hide a full-screen loading spinner. Each field keeps
 * its own remembered flags for helper text and focus. On every recomposition it re-reads the error
 * and "changed" flags from RegistrationUiState, and it writes text, changed and error flags back
 * through RegistrationViewModel, so the view model holds the state that lasts. While typing, error
 * coloring appears only once an earlier blur check (or, for the password, the stored error state)
 * has flagged the field; before that, only the helper text changes. Focusing the email or
 * first-name field scrolls the form to its top, while the password field scrolls itself above the
 * keyboard using its measured root position and height.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.globals.noAnimation
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ErrorDisplayField
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.view.ModalStatus
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.toPx

import kotlinx.coroutines.launch

/**
 * Vertical padding passed to all three input fields, so changing it changes the spacing of the
 * whole form.
 */
val SPACE_BETWEEN_INPUT_FIELD = 8.dp

/**
 * Fade-in and fade-out duration, in milliseconds, for the clear buttons on the email and
 * first-name fields.
 */
private const val FADE_ANIMATION_MS = 272
/**
 * Duration, in milliseconds, of the scroll that lifts the focused password field above the
 * keyboard.
 */
private const val KEYBOARD_SCROLL_MS: Int = 100

@Composable
fun EmailUiComponent(
    emailText: String,
    registerViewModel: RegistrationViewModel,
    registerUiState: RegistrationUiState,
    errorMessage: ErrorMessagesSignUp,
    isPostNovemberFeature: Boolean = false,
    scrollState: ScrollState,
) {
    // showErrorText and errorText feed InputField's helper line; the literal values set in this
    // composable are keys such as "Profile:enterEmail", while the others come from the validation
    // helpers.
    var showErrorText by remember { mutableStateOf(false) }
    var errorText by remember { mutableStateOf("") }
    var isError by remember { mutableStateOf(false) }
    var isEmailUpdated by remember { mutableStateOf(false) }
    // Set once a blur check finds an error, and nothing here resets it, so from then on an invalid
    // keystroke also turns on error coloring.
    var hasBlurError by remember { mutableStateOf(false) }
    var isInputInFocus by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Both flags are overwritten from registerUiState on every recomposition, so a local write to
    // isError or isEmailUpdated lasts only until the next recomposition unless it also went to the
    // view model.
    isEmailUpdated = registerUiState.isEmailChanged
    isError = registerUiState.isEmailErrorState

    InputField(
        value = registerUiState.emailAddress,
        isError = isError,
        verticalPadding = SPACE_BETWEEN_INPUT_FIELD,
        showHelperText = showErrorText,
        helperText = errorText,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 32.dp)
            .onFocusChanged { }
            .testTagId("emailInputField")
            .navigatorTarget("emailInputField"),
        leadingIcon = null,
        trailingIcon = {
            // Clear button, shown while the focused field holds text
            AnimatedVisibility(
                visible = isInputInFocus && isPostNovemberFeature && registerUiState.emailAddress.isNotEmpty(),
                enter = fadeIn(tween(FADE_ANIMATION_MS)),
                exit = fadeOut(tween(FADE_ANIMATION_MS)),
            ) {
                // Clearing empties the stored address and raises the "enter email" error only if
                // the field had already been edited, so clearing an untouched field stays quiet.
                IconButton(
                    onClick = {
                        registerViewModel.setEmail("")
                        if (registerUiState.isEmailChanged) {
                            errorText = "Profile:enterEmail"
                            showErrorText = true
                            registerViewModel.setEmailErrorState(true)
                            isError = true
                        }
                    }
                ) {
                    Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                }
            }
        },
        onFocusChange = { focusState ->
            isInputInFocus = focusState.hasFocus
            if (!isInputInFocus) {
                // emailErrorState returns ((isError, showErrorText), errorText), computed from the
                // current flags and the messages in errorMessage.
                val result = emailErrorState(
                    isEmailUpdated,
                    registerUiState,
                    isError,
                    showErrorText,
                    errorText,
                    errorMessage,
                )
                isError = result.first.first
                showErrorText = result.first.second
                errorText = result.second
                if (isError) {
                    hasBlurError = true
                    // Only an error is pushed on blur; a clean blur leaves the view model's flag
                    // as the last keystroke set it.
                    registerViewModel.setEmailErrorState(true)
                }
            } else {
                // animateScrollTo suspends, so it runs in the composition's coroutine scope;
                // scrolling to 0 brings the form's top into view.
                coroutineScope.launch {
                    scrollState.animateScrollTo(0)
                }
            }
        },
        onValueChange = {
            registerViewModel.setEmail(it)
            val result = isEmailErrorResult(it)
            if (result.isError) {
                // For example, before any failed blur an address flagged by isEmailErrorResult
                // shows its message without error coloring; after a failed blur it shows both.
                if (hasBlurError) {
                    isError = true
                }
                showErrorText = true
                errorText = result.errorMessage
            } else if (it.isEmpty() && isEmailUpdated) {
                // An emptied field shows the "enter email" message only after it has been edited,
                // and this branch leaves the coloring as it was.
                errorText = "Profile:enterEmail"
                showErrorText = true
            } else if (isValidEmail(it)) {
                // A valid address clears both coloring and helper text, whatever the blur history.
                isError = false
                showErrorText = false
            } else {
                errorText = "Profile:invalidEmail"
                showErrorText = true
                if (hasBlurError) {
                    isError = true
                }
            }
            if (it.isNotEmpty()) {
                // Any non-empty entry marks the field as edited, locally and in the view model, so
                // emptying it later produces the "enter email" message.
                isEmailUpdated = true
                registerViewModel.setEmailChanged(true)
            }
            registerViewModel.setEmailErrorState(isError)
        },
        placeHolderValue = emailText,
        singleLine = true,
    )
}

@Composable
fun FirstNameUi(
    firstNameText: String,
    registerViewModel: RegistrationViewModel,
    registerUiState: RegistrationUiState,
    scrollState: ScrollState,
    isPostNovemberFeature: Boolean = false,
) {
    var showErrorText by remember { mutableStateOf(false) }
    var errorText by remember { mutableStateOf("") }
    var isFirstNameUpdated by remember { mutableStateOf(false) }
    var isError by remember { mutableStateOf(false) }
    var hasBlurError by remember { mutableStateOf(false) }
    var isInputInFocus by remember { mutableStateOf(false) }

    // Re-read from the view model on each recomposition, as in the email field, so only values
    // sent to the view model persist.
    isError = registerUiState.isFirstNameErrorState
    isFirstNameUpdated = registerUiState.isFirstNameChanged
    val coroutineScope = rememberCoroutineScope()

    InputField(
        value = registerUiState.firstName,
        showHelperText = showErrorText,
        helperText = errorText,
        isError = isError,
        verticalPadding = SPACE_BETWEEN_INPUT_FIELD,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 32.dp)
            .onFocusChanged { }
            .testTagId("firstNameInputField")
            .navigatorTarget("firstNameInputField"),
        leadingIcon = null,
        trailingIcon = {
            // Clear button, shown while the focused field holds text
            AnimatedVisibility(
                visible = isInputInFocus && isPostNovemberFeature && registerUiState.firstName.isNotEmpty(),
                enter = fadeIn(tween(FADE_ANIMATION_MS)),
                exit = fadeOut(tween(FADE_ANIMATION_MS)),
            ) {
                IconButton(
                    onClick = {
                        registerViewModel.setFirstName("")
                        if (isFirstNameUpdated) {
                            // Unlike the email clear button, this also sets hasBlurError, so the
                            // next keystrokes color the field immediately.
                            errorText = "Profile:firstNameEmptyError"
                            showErrorText = true
                            registerViewModel.setFirstNameErrorState(true)
                            isError = true
                            hasBlurError = true
                        }
                    },
                    modifier = Modifier.testTagId("clearButton"),
                ) {
                    Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                }
            }
        },
        onFocusChange = { focusState ->
            isInputInFocus = focusState.hasFocus
            if (!isInputInFocus) {
                // Blur validates only a field that has been edited, so leaving an untouched blank
                // first-name field shows no error.
                if (isFirstNameUpdated) {
                    // firstNameErrorState returns (show message, message text) and receives the
                    // current errorText along with the name.
                    val result = firstNameErrorState(registerUiState.firstName, errorText)
                    showErrorText = result.first
                    errorText = result.second
                    // Coloring on blur simply follows whether a message is shown.
                    isError = showErrorText
                    if (isError) {
                        hasBlurError = true
                        registerViewModel.setFirstNameErrorState(true)
                    }
                }
            } else {
                coroutineScope.launch {
                    // Same scroll-to-top on focus as the email field.
                    scrollState.animateScrollTo(0)
                }
            }
        },
        onValueChange = {
            if (it.isNotEmpty()) {
                // Marking the field edited before validating means the very first character is
                // already checked.
                isFirstNameUpdated = true
                registerViewModel.setFirstNameChanged(true)
            }
            if (isFirstNameUpdated) {
                val result = firstNameErrorState(it, errorText)
                showErrorText = result.first
                errorText = result.second
                // Before a failed blur, only the helper text follows validation; after one, both
                // the coloring and the view model's error flag follow it on every keystroke.
                if (hasBlurError) {
                    isError = showErrorText
                    registerViewModel.setFirstNameErrorState(showErrorText)
                }
            }
            registerViewModel.setFirstName(it)
        },
        placeHolderValue = firstNameText,
        singleLine = true,
    )
}

@Composable
fun PasswordWithImageIcon(
    passwordText: String,
    registerViewModel: RegistrationViewModel,
    registerUiState: RegistrationUiState,
    errorMessages: ErrorMessagesSignUp,
    scrollState: ScrollState,
    keyboardTop: Int,
) {
    // Toggled by the trailing icon; switches between plain text and PasswordVisualTransformation.
    var passwordVisible by remember { mutableStateOf(false) }
    var errorText by remember { mutableStateOf("") }
    var showErrorText by remember { mutableStateOf(false) }
    // Turned on the first time the field gains focus; nothing in this composable sets it back to
    // false.
    var showPasswordRules by remember { mutableStateOf(false) }
    // Rule flags are recomputed on every keystroke and passed to InputField; for example "Sunny1!"
    // has 7 characters, so hasMinimumLength is false, while "Sunny12!" has 8 and passes.
    var hasMinimumLength by remember { mutableStateOf(false) }
    var hasUpperAndLowerCase by remember { mutableStateOf(false) }
    var hasDigit by remember { mutableStateOf(false) }
    var hasSpecialCharacter by remember { mutableStateOf(false) }
    var isFocused by remember { mutableStateOf(false) }
    var isError by remember { mutableStateOf(false) }
    var isPasswordUpdated by remember { mutableStateOf(false) }
    var hasErrorState by remember { mutableStateOf(false) }

    // Both flags are refreshed from registerUiState on every recomposition, so hasErrorState
    // reflects the view model's stored error flag.
    hasErrorState = registerUiState.isPasswordErrorState
    isPasswordUpdated = registerUiState.isPasswordChanged
    val coroutineScope = rememberCoroutineScope()

    // Filled by onSizeChanged and onGloballyPositioned below, in pixels and root coordinates, and
    // read by updateScroll.
    val height = remember { mutableIntStateOf(0) }
    val position = remember { mutableStateOf(Offset.Zero) }
    // Pixels of extra clearance left between the field's bottom and the keyboard's top.
    val scrollBuffer = 50.dp.toPx()

    // Keeps the focused field above the keyboard whenever the keyboard edge moves
    LaunchedEffect(keyboardTop) {
        // Restarts whenever keyboardTop changes, for instance while the keyboard opens, and
        // scrolls only if this field has focus.
        if (isFocused) updateScroll(position, height, keyboardTop, scrollState, scrollBuffer)
    }

    InputField(
        value = registerUiState.password,
        verticalPadding = SPACE_BETWEEN_INPUT_FIELD,
        isFocused = isFocused,
        isError = isError,
        showPasswordRules = showPasswordRules,
        hasMinimumLength = hasMinimumLength,
        hasUpperAndLowerCase = hasUpperAndLowerCase,
        hasDigit = hasDigit,
        hasSpecialCharacter = hasSpecialCharacter,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
        showHelperText = showErrorText,
        helperText = errorText,
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 32.dp)
            .onSizeChanged {
                height.intValue = it.height
            }
            .onGloballyPositioned { coordinates ->
                position.value = coordinates.positionInRoot()
            }
            .onFocusChanged { }
            .testTagId("passwordInputField")
            .navigatorTarget("passwordInputField"),
        leadingIcon = null,
        trailingIcon = {
            IconButton(
                onClick = { passwordVisible = !passwordVisible },
                modifier = Modifier.testTagId("showHidePasswordButton"),
            ) {
                // The icon shows the action a tap performs: the "off" drawable and "hide password"
                // description while the text is visible.
                Icon(
                    painter = if (passwordVisible) {
                        painterResource(R.drawable.password_visibility_off)
                    } else {
                        painterResource(R.drawable.password_visibility_on)
                    },
                    contentDescription = LocalResourceProvider.current.string(
                        if (passwordVisible) "Profile:hidePassword" else "Profile:showPassword"
                    ),
                    tint = appColors.koala50,
                )
            }
        },
        onFocusChange = { focusState ->
            isFocused = focusState.hasFocus
            if (!focusState.hasFocus && isPasswordUpdated) {
                // On blur, only an edited field is checked; passwordBlurError returns a message or
                // null.
                isFocused = false
                val blurError = passwordBlurError(
                    registerUiState.password,
                    errorMessages.passwordEmptyErrorTextValue,
                )
                // A null result leaves isError unchanged, so a blur never clears an earlier error;
                // only typing clears it.
                if (blurError != null) {
                    isError = true
                    showErrorText = true
                    errorText = blurError
                }
                if (isError) {
                    hasErrorState = true
                }
                // The blur outcome is always written back, including false.
                registerViewModel.setPasswordErrorState(isError)
            } else if (focusState.hasFocus) {
                isFocused = true
                showPasswordRules = true
                coroutineScope.launch {
                    // Uses the keyboardTop from the latest composition; if the keyboard is still
                    // opening, the LaunchedEffect above scrolls again when the new value arrives.
                    updateScroll(position, height, keyboardTop, scrollState, scrollBuffer)
                }
            }
        },
        onValueChange = {
            registerViewModel.setPassword(it)
            hasMinimumLength = it.length >= 8
            hasUpperAndLowerCase = isUpperLowerCase(it)
            hasDigit = isContainDigit(it)
            hasSpecialCharacter = isOneSpecialCharacter(it)
            if (it.isNotEmpty()) {
                // The first non-empty value marks the password as edited, which enables the blur
                // check and the empty-field message.
                isPasswordUpdated = true
                registerViewModel.setPasswordChanged(true)
            }
            val result = isPasswordErrorResult(it)
            if (result.isError) {
                showErrorText = true
                // Error coloring while typing needs an earlier stored error; otherwise only the
                // helper message appears.
                if (hasErrorState) {
                    isError = true
                }
                errorText = result.errorMessage
            } else if (it.isEmpty() && isPasswordUpdated) {
                // Emptying an edited field shows the empty-password message but leaves the
                // coloring as it was.
                showErrorText = true
                errorText = errorMessages.passwordEmptyErrorTextValue
            } else {
                // Any other value clears both coloring and helper text, and the result is then
                // written to the view model.
                isError = false
                showErrorText = false
            }
            registerViewModel.setPasswordErrorState(isError)
        },
        placeHolderValue = passwordText,
        singleLine = true,
    )
}

@Composable
fun TopErrorField(
    throwable: Throwable,
    paddingSpacing: Dp = 22.dp,
    upErrors: ErrorMessagesSignUp? = ErrorMessagesSignUp(),
) {
    // A null upErrors falls back to the default messages.
    val error = getErrorStringForUPSX(throwable, upErrors ?: ErrorMessagesSignUp())
    // getErrorStringForUPSX picks the message for the given throwable from the supplied message
    // set.
    ErrorDisplayField(error)
    // Spacing below the banner is set by paddingSpacing, 22dp unless the caller passes another
    // value.
    Space(paddingSpacing)
}

@Composable
fun AllThreeLinks(
    allLinks: String,
    textAlign: TextAlign = TextAlign.Left,
) {
    // The height is fixed at 14dp while up to two lines are allowed, and with overflow set to
    // Visible the text is not clipped to that height.
    LocalizedText(
        text = allLinks,
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
            .height(14.dp)
            .fillMaxWidth()
            .testTagId("legalFooter"),
        style = AppTheme.typography.bodySRegular,
        color = appColors.koala60,
        textAlign = textAlign,
        overflow = TextOverflow.Visible,
        maxLines = 2
    )
}

// Scrolls so that the field's bottom edge ends up above the keyboard top, plus a buffer
private suspend fun updateScroll(
    position: MutableState<Offset>,
    height: MutableIntState,
    keyboardTop: Int,
    scrollState: ScrollState,
    scrollBuffer: Float,
) {
    // Worked example: y = 1500 and height = 120 give bottom = 1620; with keyboardTop = 1400, the
    // current scroll at 300 and a 137.5 px buffer, the target is 300 + 220 + 137.5 = 657.5,
    // truncated to 657.
    val bottom = position.value.y + height.intValue
    // A keyboardTop of 0 or less is treated as no keyboard position and causes no scroll; a field
    // already above the keyboard also causes none.
    if (bottom > keyboardTop && keyboardTop > 0) {
        // The scroll target adds the overlap and the buffer to the current offset, so repeated
        // calls move the field up rather than resetting it.
        val pixelsToScroll = scrollState.value + (bottom - keyboardTop) + scrollBuffer

        scrollState.animateScrollTo(
            value = pixelsToScroll.toInt(),
            animationSpec = tween(durationMillis = KEYBOARD_SCROLL_MS)
        )
    }
}

fun showLoadingIndicator(
    model: Modal,
    id: String? = null,
) {
    // With an id, the modal status is tagged with it, so hideLoadingIndicator can dismiss this
    // same modal by that id.
    val status: ModalStatus = if (id != null) {
        ModalStatus(id, true)
    } else {
        ModalStatus(isRunningOnModal = true)
    }

    // Full-screen, transparent and without animation, so the spinner appears over the current
    // screen at once.
    model.show(
        ModalVariant.FullScreen(noAnimation),
        Color.Transparent,
        modalStatus = status,
    ) {
        CircularProgressIndicator()
    }
}

fun hideLoadingIndicator(
    model: Modal,
    id: String? = null,
) {
    // Pass the same id that was given to showLoadingIndicator so that the matching modal is
    // dismissed.
    model.dismiss(id = id)
}
