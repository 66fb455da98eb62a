/*
 * Shows a password-reset screen inside a modal, driven by the state that ForgotPasswordViewModel
 * emits. On each composition the submit state chooses the title, description, button text and top
 * padding. The screen then shows either the FAQ modal or a scaffold holding the email field, or a
 * checkmark once submission succeeds. The email starts out as the LoginViewModel's email until the
 * user edits it. It is checked on each keystroke and on blur, but the field only turns red after a
 * blur has once found an error. The keyboard's bottom inset feeds a trailing spacer so the content
 * can scroll above the keyboard.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.diagnostics.ui.rememberImeState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.sdui.actions.ClientAction
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.text.modules.LegalDisclaimers
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.onboarding.TopErrorField
import com.weather.corgikit.sdui.rendernodes.onboarding.isPasswordErrorResult
import com.weather.corgikit.sdui.rendernodes.onboarding.isValidEmail
import com.weather.corgikit.sdui.rendernodes.onboarding.validateLoginErrorState
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import com.weather.util.ui.toDp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Tag passed to every logger call in this module.
 */
private const val TAG = "PasswordResetModule"

/**
 * The string parameters are the texts for three phases: requesting a link, checking email after
 * the first send, and after a resend. The logger defaults to an instance resolved through Koin's
 * get().
 */
@Composable
fun PasswordResetModule(
    _id: String,
    checkEmailDescription: String,
    checkEmailSubtitle: String,
    didntReceiveDescription: ImmutableList<String>,
    emptyEmailErrorText: String,
    forgotPasswordCancelButtonText: String,
    forgotPasswordDescription: String,
    forgotPasswordEmailPlaceholderText: String,
    forgotPasswordSubmitText: String,
    forgotPasswordSubtitle: String,
    forgotPasswordTitle: String,
    generalErrorText: String,
    invalidEmailInputErrorText: String,
    resendLinkText: String,
    resentDescription: String,
    resentSubtitle: String,
    logger: Logger = get(),
) {
    // Runs on every recomposition, not just the first, so it logs once per state emission or local
    // state change.
    logger.d(TAG, LoggingMetaTags.module) { "composition of PasswordResetModule" }
    val model = koinViewModel<ForgotPasswordViewModel>()
    // Reading the collected value makes each new view-model state recompose the whole module.
    val value = model.state.collectAsState().value
    val spacing = 16.dp
    val bottomSpacing = 64.dp

    // These remembered values are assigned by the when below during composition and survive
    // recomposition. States that assign nothing keep the previous texts: going from NOT_SUBMITTED
    // to SUBMITTED_LOADING leaves title as forgotPasswordSubtitle and the button as
    // forgotPasswordSubmitText.
    var topPadding by remember { mutableStateOf(0.dp) }
    var title by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    var submitText by remember { mutableStateOf("") }
    // A localization key, not display text; it switches to the didn't-receive key after a resend
    // and back to this key on cancel.
    var didntReceiveText by remember { mutableStateOf("Profile:havingTroubleWithFormatter") }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Only the blank-email text is carried here; it is the fallback message handed to the blur
    // validation.
    val errorMessages = ErrorMessages(
        blankEmailErrorText = emptyEmailErrorText,
    )
    when (value.submitState) {
        SubmitState.NOT_SUBMITTED -> {
            title = forgotPasswordSubtitle
            description = forgotPasswordDescription
            submitText = forgotPasswordSubmitText
            topPadding = 4.dp
        }
        // After a successful send the primary button becomes the resend button; linkResent then
        // picks the resent texts over the check-email texts.
        SubmitState.SUBMITTED_SUCCESS -> {
            submitText = resendLinkText
            if (value.linkResent) {
                title = resentSubtitle
                description = resentDescription
                didntReceiveText = "Profile:didntReceiveTheEmailWithFormatter"
            } else {
                title = checkEmailSubtitle
                description = checkEmailDescription
            }
            topPadding = 0.dp
        }
        // Cancel restores the original link key and asks the model to clear its submit state;
        // title and description keep their last values until the next state assigns them.
        SubmitState.CANCELED -> {
            didntReceiveText = "Profile:havingTroubleWithFormatter"
            model.clearSubmitState()
            topPadding = 0.dp
        }
        // The error and loading states only log; their visible effect comes from submitError,
        // isSubmitEnabled and the texts kept from the previous state.
        SubmitState.SUBMITTED_ERROR -> {
            logger.d(TAG, LoggingMetaTags.module) { "Error State in Password Reset  PasswordResetModule" }
        }
        SubmitState.SUBMITTED_LOADING -> {
            logger.d(TAG, LoggingMetaTags.module) { "Loading PasswordResetModule" }
        }
    }
    // When showFAQ is set, the FAQ modal replaces the whole screen; the link under the button sets
    // it true and both shelf actions set it false.
    if (value.showFAQ) {
        ResetPasswordFAQModal(
            "chevron_back",
            "Profile:didntReceiveEmail",
            didntReceiveDescription,
        )
    } else {
        // Read here, outside the lambdas, so the cancel action can dismiss the modal that hosts
        // this screen.
        val modalInstance = LocalModal.current
        val keyboardShown by keyboardAsState()
        Row(modifier = Modifier.fillMaxSize().background(appColors.dove)) {
            // After success the shelf shows only a close action, which cancels and hides the FAQ
            // but leaves the modal open. In every other state it shows a cancel text that also
            // dismisses the modal, plus the title as a text action whose click does nothing.
            val topShelfConfig = when (value.submitState) {
                SubmitState.SUBMITTED_SUCCESS ->
                    ModalShelfConfig(
                        ShelfAction.CloseShelfAction(onClick = {
                            model.cancel()
                            model.setShowFAQ(false)
                        }),
                    )

                else -> {
                    ModalShelfConfig(
                        ShelfAction.TextAction(
                            text = TextTemplate(forgotPasswordCancelButtonText),
                            tag = "cancelButton",
                            onClick = {
                                model.cancel()
                                model.setShowFAQ(false)
                                modalInstance.dismiss()
                            },
                        ),
                        ShelfAction.TextAction(
                            text = TextTemplate(forgotPasswordTitle),
                            onClick = { },
                        ),
                    )
                }
            }
            ModalScaffold(testTag = "passwordReset", shelfConfig = topShelfConfig) {
                val scrollState = rememberScrollState()
                // imeState comes from rememberImeState; keyboardHeight below is the IME bottom
                // inset in pixels, read again on every composition.
                val imeState by rememberImeState()
                // Show spacer for keyboard offset
                val keyboardHeight = WindowInsets.ime
                    .getBottom(LocalDensity.current)
                var keyboardSpaceHeight by remember { mutableIntStateOf(0) }
                // Keyed on the inset, so the spacer height only updates when the keyboard height
                // changes. If imeState is false at that point the spacer falls to 0. For example,
                // a keyboard opening to an 800 px inset with imeState true sets
                // keyboardSpaceHeight to 800.
                LaunchedEffect(keyboardHeight) {
                    keyboardSpaceHeight = if (imeState) keyboardHeight else 0
                }
                // Tapping anywhere in the scrolling column hides the keyboard; the no-ripple click
                // gives no visual feedback.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .noRippleClickable { keyboardController?.hide() }
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(topPadding))
                    LocalizedText(
                        text = title,
                        modifier = Modifier.fillMaxWidth().testTagId("passwordResetTitle"),
                        style = AppTheme.typography.bodyLBold,
                        color = appColors.panther,
                    )
                    Spacer(Modifier.height(12.dp))
                    LocalizedText(
                        text = description,
                        modifier = Modifier.fillMaxWidth().testTagId("passwordResetDescription"),
                        style = AppTheme.typography.bodyLRegular,
                        color = appColors.panther,
                    )
                    Spacer(Modifier.height(spacing))
                    // Before success this shows any submit error and the email field; after
                    // success it shows a centered checkmark that fills the leftover height through
                    // weight(1f).
                    if (value.submitState != SubmitState.SUBMITTED_SUCCESS) {
                        value.submitError?.let {
                            TopErrorField(throwable = it)
                        }
                        Column(
                            Modifier
                                .noRippleClickable { keyboardController?.hide() }
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(appColors.dove),
                        ) {
                            // Remembered inside this branch, so these flags reset to their
                            // defaults whenever the branch leaves composition, for example after a
                            // successful submit.
                            var emailChanged by remember { mutableStateOf(false) }
                            var isError by remember { mutableStateOf(false) }
                            var errorVisible by remember { mutableStateOf(false) }
                            var errorMessage by remember { mutableStateOf("") }
                            // Set once the field lost focus while holding an error
                            var errorShownOnBlur by remember { mutableStateOf(false) }
                            // The login screen's view model is resolved here only to read the
                            // email already typed there.
                            val loginState = koinViewModel<LoginViewModel>().state.collectAsState().value
                            // Until the user edits the field, every recomposition copies the login
                            // email into the model again. A non-empty keystroke or the clear
                            // button sets emailChanged and stops this, but deleting text down to
                            // empty does not.
                            if (!emailChanged) {
                                model.setEmail(loginState.email)
                                model.updateEmail()
                            }
                            InputField(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .defaultMinSize(minHeight = 32.dp)
                                    .testTagId("passwordResetEmailField"),
                                isError = isError,
                                horizontalPadding = spacing,
                                verticalPadding = 0.dp,
                                leadingIcon = null,
                                trailingIcon = {
                                    if (value.email.isNotEmpty()) {
                                        // Clearing empties the email and shows the enter-email key
                                        // as helper text; the red error state only follows if a
                                        // blur has already shown an error.
                                        IconButton(onClick = {
                                            emailChanged = true
                                            model.setEmail("")
                                            errorMessage = "Profile:enterEmail"
                                            errorVisible = true
                                            if (errorShownOnBlur) {
                                                isError = true
                                            }
                                        }) {
                                            Icon(Icons.Filled.Clear, contentDescription = null)
                                        }
                                    }
                                },
                                value = value.email,
                                onFocusChange = { focusState ->
                                    if (!focusState.hasFocus && emailChanged) {
                                        // Validation on blur runs only after the user has edited
                                        // the field, so a seeded login email is never judged on
                                        // focus loss; its result replaces all three error values.
                                        val result = validateLoginErrorState(
                                            true,
                                            value.email,
                                            isError,
                                            errorVisible,
                                            errorMessage,
                                            errorMessages.blankEmailErrorText,
                                        )
                                        isError = result.isErrorState
                                        errorVisible = result.isErrorVisible
                                        errorMessage = result.errorMessage
                                        // A syntactically invalid email forces the error on, with
                                        // the invalid-email text, even if the shared validation
                                        // cleared it.
                                        if (!isValidEmail(value.email)) {
                                            isError = true
                                            errorVisible = true
                                            errorMessage = invalidEmailInputErrorText
                                        }
                                        if (isError) {
                                            errorShownOnBlur = true
                                        }
                                    }
                                },
                                onValueChange = {
                                    if (it.isNotEmpty()) {
                                        emailChanged = true
                                        model.setEmailChanged(true)
                                    }
                                    model.setEmail(it)
                                    val result = isPasswordErrorResult(it)
                                    if (result.isError) {
                                        if (errorShownOnBlur) {
                                            isError = true
                                        }
                                        errorVisible = true
                                        errorMessage = result.errorMessage
                                    } else if (it.isEmpty() && emailChanged) {
                                        errorMessage = "Profile:enterEmail"
                                        errorVisible = true
                                    } else if (isValidEmail(it)) {
                                        isError = false
                                        errorVisible = false
                                    } else {
                                        errorMessage = "Profile:invalidEmail"
                                        errorVisible = true
                                        if (errorShownOnBlur) {
                                            isError = true
                                        }
                                    }
                                },
                                placeHolderValue = forgotPasswordEmailPlaceholderText,
                                showPlaceHolder = errorVisible, showHelperText = errorVisible,
                                helperText = errorMessage,
                                singleLine = true,
                                visualTransformation = VisualTransformation.None,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                                labelHeight = 52.dp,
                            )
                        }
                    } else {
                        Column(
                            Modifier
                                .noRippleClickable { keyboardController?.hide() }
                                .fillMaxWidth()
                                .weight(1f)
                                .background(appColors.dove),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Image(
                                painter = painterResource(R.drawable.checkmark_circle),
                                contentDescription = null,
                                modifier = Modifier.size(56.dp),
                                alignment = Alignment.Center,
                            )
                        }
                    }
                    Column(
                        Modifier
                            .noRippleClickable { keyboardController?.hide() }
                            .padding(top = spacing, bottom = bottomSpacing)
                            .align(Alignment.CenterHorizontally),
                    ) {
                        // The button disappears once a link has been resent, so the resend can
                        // happen only once from this screen. Its enabled state comes entirely from
                        // the model's isSubmitEnabled.
                        if (value.linkResent.not()) {
                            CtaButton(
                                Modifier.testTagId("passwordResetSubmitButton"),
                                Modifier.fillMaxWidth(),
                                CtaButtonStyle.PrimaryAlt,
                                text = submitText,
                                enabled = value.isSubmitEnabled,
                            ) {
                                // The resend flag is derived by comparing the current button text
                                // with resendLinkText; this is true only in the success state,
                                // unless the two configured texts are the same.
                                model.submit(submitText == resendLinkText)
                            }
                        }
                        // The link inside this text returns a ClientAction that opens the FAQ
                        // through setShowFAQ(true), which replaces the screen on the next
                        // composition.
                        if (value.showResend) {
                            LocalizedText(
                                text = didntReceiveText,
                                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = spacing),
                                color = appColors.koala60,
                                style = AppTheme.typography.bodySRegular,
                                onLinkClick = { ClientAction(action = { model.setShowFAQ(true) }) },
                            )
                        }
                        Space(16.dp)
                        LegalDisclaimers()
                    }
                    // The pixel height set by the LaunchedEffect is passed through toDp and used
                    // as the spacer height, adding room at the bottom for the content to scroll
                    // above the keyboard.
                    Spacer(Modifier.height(keyboardSpaceHeight.toDp().dp))
                }
            }
        }
    }
}

/**
 * Reports the keyboard as shown whenever the IME bottom inset is above zero. rememberUpdatedState
 * keeps one State object across recompositions and updates its value each time.
 */
@Composable
private fun keyboardAsState(): State<Boolean> {
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    return rememberUpdatedState(isImeVisible)
}

/**
 * Renders the module for preview inside PreviewDependencyProvider, with every text empty and an
 * empty FAQ list.
 */
@ScreenClasses
@Composable
fun PasswordResetModulePreview() {
    PreviewDependencyProvider {
        PasswordResetModule(
            _id = "",
            checkEmailDescription = "",
            checkEmailSubtitle = "",
            didntReceiveDescription = persistentListOf(),
            emptyEmailErrorText = "",
            forgotPasswordCancelButtonText = "",
            forgotPasswordDescription = "",
            forgotPasswordEmailPlaceholderText = "",
            forgotPasswordSubmitText = "",
            forgotPasswordSubtitle = "",
            forgotPasswordTitle = "",
            generalErrorText = "",
            invalidEmailInputErrorText = "",
            resendLinkText = "",
            resentDescription = "",
            resentSubtitle = "",
        )
    }
}
