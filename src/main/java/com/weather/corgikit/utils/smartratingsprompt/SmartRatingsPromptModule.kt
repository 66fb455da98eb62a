/*
 * Shows a chain of rating-prompt dialogs driven by a Koin-provided SmartRatingsPromptViewModel,
 * and hands off to the Google Play in-app review flow when the user picks the rating path. The
 * composable reads text and visibility from the view model's uiState. It keeps which follow-up
 * dialog is open in locally remembered flags, and writes back to uiState or calls resetState as
 * buttons are pressed. A diagnostics override can make the first dialog follow the page match
 * instead of the normal visibility flag. Once the view model's showNativePrompt is set, an effect
 * requests the review flow, and both its success and failure paths reset the view model.
 */
package com.weather.corgikit.utils.smartratingsprompt

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.google.android.play.core.review.ReviewManagerFactory
import com.weather.corgikit.context.rememberDiagnosticsValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Used as the log tag for every debug line here, always paired with LoggingMetaTags.smartRatings.
 */
private const val TAG = "SmartRatingsPrompt"

/**
 * No dialog renders while uiState.smartRatingsPrompt is null, but both LaunchedEffects at the end
 * still run on every composition.
 */
@Composable
fun SmartRatingsPromptModule(
    pageKey: String,
    logger: Logger,
) {
    val viewModel: SmartRatingsPromptViewModel = koinViewModel()
    // These dialog flags live only in this composition and are lost if it leaves, whereas uiState
    // and showNativePrompt are held by the view model.
    val showLoveResponseDialog = remember { mutableStateOf(false) }
    val showFeedbackDialog = remember { mutableStateOf(false) }
    val showFeedbackResponseDialog = remember { mutableStateOf(false) }
    // Mirrors viewModel.showNativePrompt and keys the native-prompt effect below. It is refreshed
    // only while smartRatingsPrompt is non-null.
    val nativePromptRequested = remember { mutableStateOf(false) }
    val whale4Color = getAppColors().whale4
    val promptTitleStyle =
        AppTheme.typography.bodyLRegular.copy(
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    val promptBodyStyle =
        AppTheme.typography.bodyLRegular.copy(
            textAlign = TextAlign.Center,
        )
    val whiteColor = getAppColors().pureWhite
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Read as .value below; when true it lets showForPageName stand in for isPromptVisible.
    val smartRatingsOverrideKey = rememberDiagnosticsValue { isSmartRatingsPromptOverrideEnabled }

    val smartRatingsPrompt = viewModel.uiState.smartRatingsPrompt

    // copy supplies every localized title, body and button string used by the four dialogs.
    smartRatingsPrompt?.let { copy ->
        nativePromptRequested.value = viewModel.showNativePrompt

        // Example: isPromptVisible false, override on and showForPageName true shows the dialog;
        // with the override off the same state hides it.
        var shouldShowLoveDialog = viewModel.uiState.isPromptVisible

        // With the diagnostics override, visibility follows the page match instead
        if (!viewModel.uiState.isPromptVisible && smartRatingsOverrideKey.value) {
            shouldShowLoveDialog = viewModel.uiState.showForPageName
        }

        if (shouldShowLoveDialog) {
            // The empty onDismissRequest means tapping outside or pressing back does not close it,
            // so only the buttons act. The positive button hides it by clearing isPromptVisible
            // and opens the love response dialog. The negative button also clears isPromptVisible
            // and opens the feedback dialog.
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    CtaButton(
                        modifier =
                            Modifier.testTagId(
                                "loveDialogPositiveButton",
                            ).wrapContentSize(),
                        style = CtaButtonStyle.Dialog,
                        text = copy.loveDialogPositiveButton,
                        onClick = {
                            showLoveResponseDialog.value = true
                            viewModel.uiState = viewModel.uiState.copy(isPromptVisible = false)
                            scope.launch {
                                // Runs in rememberCoroutineScope, so it is cancelled if this
                                // composable leaves the composition before it finishes.
                                recordLovePositive(viewModel)
                            }
                        },
                    )
                },
                dismissButton = {
                    CtaButton(
                        modifier =
                            Modifier.testTagId(
                                "loveDialogNegativeButton",
                            ).wrapContentSize(),
                        style = CtaButtonStyle.Dialog,
                        text = copy.loveDialogNegativeButton,
                        onClick = {
                            showFeedbackDialog.value = true
                            viewModel.uiState = viewModel.uiState.copy(isPromptVisible = false)
                        },
                    )
                },
                title = {
                    LocalizedText(
                        text = copy.loveDialogBody,
                        modifier = Modifier.fillMaxWidth(),
                        style = promptTitleStyle,
                        color = whale4Color,
                    )
                },
                containerColor = whiteColor,
            )
        }

        // Its single button clears showForPageName so the override path cannot reopen the love
        // dialog. It then sets showNativePrompt, which the next recomposition copies into
        // nativePromptRequested to start the native review flow.
        if (showLoveResponseDialog.value) {
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    CtaButton(
                        modifier =
                            Modifier.testTagId(
                                "loveDialogResponseNegativeButton",
                            ),
                        style = CtaButtonStyle.Dialog,
                        text = copy.feedbackResponseDialogNegativeButton,
                        onClick = {
                            viewModel.uiState = viewModel.uiState.copy(showForPageName = false)
                            viewModel.setShowNativePrompt(true)
                            showLoveResponseDialog.value = false
                        },
                    )
                },
                title = {
                    LocalizedText(
                        text = copy.feedbackResponseDialogTitle,
                        modifier = Modifier.fillMaxWidth(),
                        style = promptTitleStyle,
                        color = whale4Color,
                    )
                },
                text = {
                    LocalizedText(
                        text = copy.feedbackResponseDialogBody,
                        modifier = Modifier.fillMaxWidth(),
                        style = promptBodyStyle,
                        color = whale4Color,
                    )
                },
                containerColor = whiteColor,
            )
        }

        // The positive button opens the support web view and records the choice. The negative
        // button resets the view model and records that choice. Either way, only this dialog's
        // local flag is cleared here.
        if (showFeedbackDialog.value) {
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    CtaButton(
                        modifier =
                            Modifier.testTagId(
                                "feedbackDialogPositiveButton",
                            ).wrapContentSize(),
                        style = CtaButtonStyle.Dialog,
                        text = copy.feedbackDialogPositiveButton,
                        onClick = {
                            showFeedbackDialog.value = false
                            viewModel.openSupportWebView()
                            scope.launch {
                                // Launched after the flag is cleared and the web view is
                                // requested, so the dialog closes without waiting for the
                                // recording.
                                recordFeedbackPositive(viewModel)
                            }
                        },
                    )
                },
                dismissButton = {
                    CtaButton(
                        modifier =
                            Modifier.testTagId(
                                "feedbackDialogNegativeButton",
                            ).wrapContentSize(),
                        style = CtaButtonStyle.Dialog,
                        text = copy.feedbackDialogNegativeButton,
                        onClick = {
                            viewModel.resetState()
                            showFeedbackDialog.value = false
                            scope.launch {
                                // resetState has already run when this starts, so the recording
                                // cannot depend on the state it cleared.
                                recordFeedbackNegative(viewModel)
                            }
                        },
                    )
                },
                title = {
                    LocalizedText(
                        text = copy.feedbackDialogTitle,
                        modifier = Modifier.fillMaxWidth(),
                        style = promptTitleStyle,
                        color = whale4Color,
                    )
                },
                text = {
                    LocalizedText(
                        text = copy.feedbackDialogBody,
                        modifier = Modifier.fillMaxWidth(),
                        style = promptBodyStyle,
                        color = whale4Color,
                    )
                },
                containerColor = whiteColor,
            )
        }

        // This is the only dialog whose outside dismissal does something: it resets the view model
        // but leaves showFeedbackResponseDialog true, unlike the button, which also clears the
        // flag.
        if (showFeedbackResponseDialog.value) {
            AlertDialog(
                onDismissRequest = { viewModel.resetState() },
                confirmButton = {
                    CtaButton(
                        modifier =
                            Modifier.testTagId(
                                "feedbackResponseDialogNegativeButton",
                            ).fillMaxWidth(),
                        style = CtaButtonStyle.Dialog,
                        text = copy.feedbackResponseDialogNegativeButton,
                        onClick = {
                            viewModel.resetState()
                            showFeedbackResponseDialog.value = false
                        },
                    )
                },
                title = {
                    LocalizedText(
                        text = copy.feedbackResponseDialogTitle,
                        modifier = Modifier.fillMaxWidth(),
                        style = promptTitleStyle,
                        color = whale4Color,
                    )
                },
                text = {
                    LocalizedText(
                        text = copy.feedbackResponseDialogBody,
                        modifier = Modifier.fillMaxWidth(),
                        style = promptBodyStyle,
                        color = whale4Color,
                    )
                },
                containerColor = whiteColor,
            )
        }
    }

    // Restarts whenever the flag changes but acts only on true. The cast requires LocalContext to
    // be an Activity and throws ClassCastException otherwise. Both callbacks reset the view model,
    // which sends the user back to the start of the flow whatever the outcome.
    LaunchedEffect(nativePromptRequested.value) {
        if (nativePromptRequested.value) {
            logger.d(TAG, LoggingMetaTags.smartRatings) { "Native ratings prompt triggered." }
            showNativeRatingPrompt(
                activity = context as Activity,
                logger = logger,
                onPromptShown = { viewModel.resetState() },
                onPromptFailure = { viewModel.resetState() },
            )
        }
    }

    // Runs on first composition and again whenever pageKey changes, reloading the prompt data for
    // the new page.
    LaunchedEffect(pageKey) {
        viewModel.initializeData(pageKey = pageKey)
    }
}

/**
 * Asks Play for a ReviewInfo and, on success, launches the review flow with it. onPromptShown
 * fires right after launchReviewFlow is called, not when that flow completes, whose listener does
 * nothing. A failed request triggers both the complete listener and the failure listener, so
 * onPromptFailure runs twice. A cancelled request reaches the complete listener as unsuccessful
 * with a null exception, so it also calls onPromptFailure.
 */
private fun showNativeRatingPrompt(
    activity: Activity,
    logger: Logger,
    onPromptShown: () -> Unit,
    onPromptFailure: () -> Unit,
) {
    val manager = ReviewManagerFactory.create(activity)
    val request = manager.requestReviewFlow()

    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            logger.d(TAG, LoggingMetaTags.smartRatings) { "Native ratings task successful." }
            // task.result is read only here, where isSuccessful is true; on a failed task it would
            // throw.
            val flow = manager.launchReviewFlow(activity, task.result)
            onPromptShown()
            flow.addOnCompleteListener { _ -> }
        } else {
            // A null exception on an unsuccessful task is the cancelled case, which lands in the
            // else branch below.
            if (task.exception != null) {
                logger.d(TAG, LoggingMetaTags.smartRatings) {
                    "Native ratings task failed with exception: ${task.exception}"
                }
            } else {
                logger.d(TAG, LoggingMetaTags.smartRatings) { "Native ratings onComplete task failed." }
            }
            onPromptFailure()
        }
    }
    request.addOnFailureListener { exception ->
        logger.d(TAG, LoggingMetaTags.smartRatings) { "Native ratings request failed with exception: $exception" }
        onPromptFailure()
    }
    // Only logs. The cancellation reset already happens through the complete listener above.
    request.addOnCanceledListener {
        logger.d(TAG, LoggingMetaTags.smartRatings) { "Native ratings task canceled." }
    }
}

// The love dialog's "yes" records a positive answer.
private suspend fun recordLovePositive(viewModel: SmartRatingsPromptViewModel) =
    viewModel.saveDateOfPromptShown(userLikesTheApp = true)

// Both answers of the feedback dialog follow a "no" in the love dialog, so both record a negative one.
private suspend fun recordFeedbackPositive(viewModel: SmartRatingsPromptViewModel) =
    viewModel.saveDateOfPromptShown(userLikesTheApp = false)

private suspend fun recordFeedbackNegative(viewModel: SmartRatingsPromptViewModel) =
    viewModel.saveDateOfPromptShown(userLikesTheApp = false)
