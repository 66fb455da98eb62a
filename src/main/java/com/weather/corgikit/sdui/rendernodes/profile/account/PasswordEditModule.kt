/*
 * Renders a two-step password change inside a modal. The user first re-enters the current
 * password, and once the view model's authorized state reports success, the same layout switches
 * to new-password and confirm fields with different copy. All field values, focus, visibility,
 * requirement flags, errors and submit states are read from AccountDetailsViewModel's
 * statePassword flow, and every input event goes straight back to the model. The composable itself
 * keeps only scroll and keyboard-height state. A successful new-password submit shows a feedback
 * snackbar, clears the form and dismisses the modal, while a failed one runs the first configured
 * failure action.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.diagnostics.ui.rememberImeState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Logger tag shared by every log call in this file.
 */
private const val TAG: String = "AccountPasswordEditModule"

/**
 * The title, description, placeholder and button texts drive the current-password step, and the
 * newPassword* set replaces them once authorized. modal, logger and provider default to the
 * composition-local modal and Koin-resolved instances, so tests or callers can pass their own.
 */
@Composable
fun AccountPasswordEditModule(
    _id: String,
    _name: String,
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    placeholder: String,
    leftButtonText: String,
    rightButtonText: String,
    // new password strings
    newPasswordTitle: String,
    newPasswordDescription: String,
    newPasswordPlaceholder: String,
    newPasswordLeftButtonText: String,
    confirmPasswordPlaceholder: String,
    newPasswordRightButtonText: String,
    // strings for both
    requestResetText: String,
    forgotPasswordText: String,
    passwordResetPageKey: String,
    // error copies
    generalErrorText: String,
    incorrectPassword: String,
    tooManyFailedErrorText: String,
    samePasswordErrorText: String,
    similarPasswordErrorText: String,
    notMatchingPasswordErrorText: String,
    invalidCharacterErrorText: String,
    blankCurrentPasswordErrorText: String,
    leadingOrTrailingWhiteSpaceErrorText: String,
    // password requirements microcopies
    passwordSpecialCharacterPhrase: String,
    passwordLowerAndUpperCasesInclusion: String,
    passwordNumericInclusion: String,
    passwordLengthMessage: String,
    modal: Modal = LocalModal.current,
    logger: Logger = get(),
    provider: ResourceProvider = get(),
) {
    // Runs on every recomposition, not just the first one, so it logs again each time the
    // collected state changes.
    logger.d(TAG, LoggingMetaTags.module) { "composition of $_name with id=$_id" }

    // koinViewModel resolves the instance scoped to the current ViewModel store owner, so
    // recompositions keep talking to the same model and its state.
    val model: AccountDetailsViewModel = koinViewModel()
    // Reading .value from collectAsState subscribes this composable, so each new emission
    // recomposes the whole screen.
    val uiState = model.statePassword.collectAsState().value
    // Only SUBMITTED_SUCCESS counts as authorized, so pending or failed reauthorization keeps the
    // current-password step on screen.
    val isAuthorized = uiState.authorizedState == SubmitState.SUBMITTED_SUCCESS

    // Read here during composition because the LaunchedEffect body below is not composable and
    // cannot read composition locals itself.
    val appSnackBar = LocalAppSnackBar.current

    val toastConfiguration = model.toastConfiguration
    val onChangesNotSaved = model.onChangesNotSaved
    // Each configured action is bound to local dependencies, but only the first one is kept as
    // failedToast. If the list is null or empty, failedToast is null and a submit error triggers
    // nothing.
    val onChangesNotSavedAction = onChangesNotSaved?.map { it.withLocalDependencies() }
    val failedToast = onChangesNotSavedAction?.firstOrNull()

    // Called on every composition with a freshly built map, so the model always holds the copy
    // currently passed in for each PasswordError.
    model.createPasswordErrorMap(
        mapOf(
            AccountDetailsViewModel.PasswordError.INCORRECT_PASSWORD to incorrectPassword,
            AccountDetailsViewModel.PasswordError.TO_MANY_ATTEMPTS to tooManyFailedErrorText,
            AccountDetailsViewModel.PasswordError.SAME_PASSWORD to samePasswordErrorText,
            AccountDetailsViewModel.PasswordError.SIMILAR_PASSWORD to similarPasswordErrorText,
            AccountDetailsViewModel.PasswordError.GENERAL_ERROR to generalErrorText,
            AccountDetailsViewModel.PasswordError.PASSWORDS_NOT_MATCHING to notMatchingPasswordErrorText,
            AccountDetailsViewModel.PasswordError.BLANK_PASSWORD_ERROR to blankCurrentPasswordErrorText,
            AccountDetailsViewModel.PasswordError.LEADING_OR_TRAILING_ERROR to leadingOrTrailingWhiteSpaceErrorText,
            AccountDetailsViewModel.PasswordError.INVALID_CHARACTER_ERROR to invalidCharacterErrorText,
        )
    )

    // ime handling
    val scrollState = rememberScrollState()
    // True while the soft keyboard is shown.
    val keyboardState by rememberImeState()
    // Bottom IME inset in pixels, re-read on each composition as the keyboard animates.
    val keyboardHeight = WindowInsets.ime.getBottom(LocalDensity.current)
    // Remembered so the value survives recomposition, and it starts at 0 before any keyboard
    // appears.
    val keyboardSpaceHeightPx = remember { mutableIntStateOf(0) }

    // Keyed on the inset, so it restarts whenever the keyboard height changes. For example, a
    // keyboard opening to 900 px stores 900, and once it closes the inset drops to 0 and 0 is
    // stored.
    LaunchedEffect(keyboardHeight) {
        keyboardSpaceHeightPx.intValue =
            if (keyboardState) keyboardHeight else 0
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(appColors.dove),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The shelf buttons and centre title swap copy on isAuthorized. The right button's click
        // branches on the value captured at this composition.
        ModalScaffold(
            ModalShelfConfig(
                leading = ShelfAction.TextAction(
                    text = TextTemplate(text = if (isAuthorized) newPasswordLeftButtonText else leftButtonText),
                    tag = "cancelButton",
                    onClick = {
                        model.clearSubmitState()
                        modal.dismiss()
                    }
                ),
                center = ShelfAction.TextAction(text = if (isAuthorized) newPasswordTitle else title),
                trailing = ShelfAction.TextAction(
                    text =
                    TextTemplate(
                        text = if (isAuthorized) newPasswordRightButtonText else rightButtonText
                    ),
                    tag = "saveButton",
                    onClick = {
                        if (isAuthorized) {
                            // Sends the new password; the outcome comes back through
                            // newPasswordState and is handled by the effect at the end of this
                            // function.
                            model.submitPassword()
                        } else {
                            // Verifies the current password; success sets authorizedState, which
                            // flips isAuthorized and re-renders this screen as the new-password
                            // step.
                            model.reauthorizePassword()
                        }
                    }
                )
            ),
            "passwordEdit",
        ) {
            // Vertical scrolling keeps fields reachable when the keyboard covers part of the
            // modal.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                LocalizedText(
                    text = if (isAuthorized) newPasswordDescription else description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("passwordDescription"),
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther
                )
                Spacer(modifier = Modifier.height(16.dp))
                // One field serves both steps: it shows passwordValid before authorization and
                // passwordNew after. Edits in either step go through onValueChangePassword. The
                // red error flag is set whenever passwordError is non-empty.
                InputField(
                    placeHolderValue = if (isAuthorized) newPasswordPlaceholder else placeholder,
                    value = if (isAuthorized) uiState.passwordNew else uiState.passwordValid,
                    onFocusChange = { model.onFocusChangePassword(it) },
                    onValueChange = { model.onValueChangePassword(it) },
                    isFocused = uiState.isPasswordFocused,
                    showHelperText = uiState.isPasswordErrorState,
                    showPlaceHolder = !uiState.passwordError.isEmpty(),
                    helperText = uiState.passwordError,
                    isPassword = true,
                    visualTransformation = if (uiState.passwordVisible) {
                        // passwordVisible is shared with the confirm field, so one toggle reveals
                        // or masks both inputs.
                        VisualTransformation.None
                    } else {
                        PasswordVisualTransformation()
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    leadingIcon = null,
                    trailingIcon = {
                        IconButton(
                            onClick = { model.togglePasswordVisibility(false) },
                            modifier = Modifier.testTagId("passwordVisibilityToggle")
                        ) {
                            // Shows the "visibility off" icon while the text is visible, offering
                            // to hide it, and the "on" icon while it is masked.
                            Icon(
                                painter = if (uiState.passwordVisible) painterResource(R.drawable.password_visibility_off) else painterResource(
                                    R.drawable.password_visibility_on
                                ),
                                contentDescription = null,
                                tint = appColors.koala50
                            )
                        }
                    },
                    // InputField's checklist rows read isError (length), singleLine (digit), showFocusOutline (special character) and readOnly (case).
                    isError = uiState.is8CharacterPassword,
                    singleLine = uiState.isHaveAtLeast1Number,
                    showFocusOutline = uiState.isOneSpecialCharacter,
                    readOnly = uiState.isIncludeLowerUpperCase,
                    enabled = isAuthorized,
                    modifier = Modifier.fillMaxWidth().testTagId("passwordInput").sessionReplayMask(),
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The confirm field exists only in the new-password step, and its value and focus
                // are tracked separately as passwordConfirm in the model.
                if (isAuthorized) {
                    InputField(
                        placeHolderValue = confirmPasswordPlaceholder,
                        value = uiState.passwordConfirm,
                        onFocusChange = { model.onFocusPasswordConfirm(it) },
                        onValueChange = { model.setPasswordConfirm(it) },
                        isPassword = true,
                        visualTransformation = if (uiState.passwordVisible) {
                            VisualTransformation.None
                        } else {
                            PasswordVisualTransformation()
                        },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        leadingIcon = null,
                        trailingIcon = null,
                        modifier = Modifier.fillMaxWidth().testTagId("confirmPasswordInput").sessionReplayMask(),
                    )
                } else {
                    // Uses a fixed key string rather than the forgotPasswordText parameter.
                    LocalizedText(
                        text = "Profile:forgotPasswordLink",
                        modifier = Modifier.testTagId("forgotPasswordLink"),
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.panther
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Also a fixed key string, shown only on the current-password step.
                    LocalizedText(
                        text = "Profile:changePasswordMicrocopy",
                        modifier = Modifier
                            .testTagId("changePasswordMicrocopy"),
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.panther
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // Legal footer sits below the form with 64 dp of bottom padding, and overflow is
                // clipped rather than ellipsized.
                LocalizedText(
                    text = "Legal:fullLegalFooterRichText",
                    modifier = Modifier
                        .padding(bottom = 64.dp)
                        .testTagId("legalFooter"),
                    style = AppTheme.typography.captionSRegular,
                    color = appColors.koala50,
                    overflow = TextOverflow.Clip,
                )
            }
        }
    }
    // Keyed on newPasswordState, so it reruns on every change, including the reset that
    // clearSubmitState itself causes.
    LaunchedEffect(uiState.newPasswordState) {
        if (uiState.newPasswordState == SubmitState.SUBMITTED_SUCCESS) {
            // A missing toast configuration falls back to an empty message, no image, and the
            // whale4 background and whale2 text defaults through provider.color.
            val title = toastConfiguration?.title ?: ""
            val image: String? = toastConfiguration?.image
            val backgroundColor: String? = toastConfiguration?.backgroundColor
            val textColor: String? = toastConfiguration?.textColor
            val toastProperties = ToastProperties(
                mainText = title,
                leadingIcon = image,
                supportiveText = "",
                backgroundColor = provider.color(
                    name = backgroundColor, fallback = LightColors.whale4
                ),
                primaryColor = provider.color(
                    name = textColor, fallback = LightColors.whale2
                ),
                )
            // The snackbar is shown before dismissal through the instance captured during
            // composition, so it does not depend on this modal staying open.
            appSnackBar.show(SnackBarStyle.Feedback(toastProperties))
            // Submit state and form fields are reset before dismissing, so the next opening starts
            // empty and on the current-password step.
            model.clearSubmitState()
            model.clearPasswordForm()
            modal.dismiss()
        }
        else if(uiState.newPasswordState == SubmitState.SUBMITTED_ERROR) {
            // invoke the error action
            failedToast?.invoke()
        }
        // Runs for every state value, including the first composition and after the success
        // branch, so any submit result is consumed once it has been handled.
        model.clearSubmitState()
    }
}
