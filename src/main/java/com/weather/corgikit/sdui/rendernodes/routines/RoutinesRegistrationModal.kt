/*
 * Shows a sign-in gate in a modal before a Routines activity can be created, and reports back once
 * the user is signed in. The public composable picks a sign-up form variant and builds a
 * registration view model with it. It then watches the user-change flow and completes on the first
 * login or registration. The private content composable only lays out the logo, texts and buttons
 * and forwards clicks through callbacks, while a stateless copy of that layout serves the
 * previews, fed by a fixed map from localization keys to English text.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleViewModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.views.GoogleLoginButtonContent
import com.weather.corgikit.sdui.views.GoogleSignVariant
import com.weather.corgikit.sdui.views.SocialLoginOptions
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.resources.AppTheme
import com.weather.resources.LocalAppColors
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.annotation.KoinExperimentalAPI
import org.koin.core.parameter.parametersOf

/**
 * Registration modal for the Routines activity gate. The sign-up form variant depends on
 * whether the user came from the You hub.
 *
 * [onComplete] is called after a successful login or registration, or right away when the
 * user is already registered.
 *
 * [subtitle], when set, is logged as the source module of the email sign-in click.
 */
@OptIn(KoinExperimentalAPI::class)
@Composable
fun RoutinesRegistrationModal(
    title: String? = "Profile:signInToContinue",
    message: String? = "Routine:signInToCreateActivity",
    subtitle: String? = null,
    logoSize: Dp = 56.dp,
    titleStyle: TextStyle = AppTheme.typography.headingH3,
    onComplete: () -> Unit = {},
    onDismiss: (() -> Unit)? = null,
    actionsRepo: StaticAssetsActionsRepo = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject(),
    upsxLib: UpsxLib = koinInject(),
) {
    // Consumes the You hub entry flag once to pick the sign-up form variant.
    val youHubEntryVariant = remember {
        val came = YouTabsModuleViewModel.consumeCameFromYouHub()
        val v = if (came) SignUpFormVariant.YouHub else SignUpFormVariant.Activities
        // Only the YouHub path also marks the activity FAB origin; the Activities path leaves that
        // state untouched.
        if (v == SignUpFormVariant.YouHub) {
            YouTabsModuleViewModel.markCameFromYouHubActivityFab()
        }
        v
    }

    // The chosen variant goes to Koin as a constructor parameter; Koin keeps one view model per
    // owner, so the parameter only counts when the view model is first created.
    val registerViewModel: RegistrationViewModel = koinViewModel(
        parameters = { parametersOf(youHubEntryVariant) },
    )

    // Reads upsxIsRegistered from app state as delegated state; a null value counts as not
    // registered.
    val isUserRegistered by rememberAppStateValue { upsxIsRegistered == true }

    // Keyed on Unit, so the effect starts once when the modal enters composition and is cancelled
    // when it leaves. isUserRegistered is read only at that start; a later registration reaches
    // this code only through the user-change flow.
    LaunchedEffect(Unit) {
        // Set on the first LoggedIn or Registered event; collect keeps running after that, so this
        // flag keeps onComplete from firing again for later events.
        var dismissed = false
        // If already registered, complete immediately.
        if (isUserRegistered) {
            onComplete()
            return@LaunchedEffect
        }

        // collect suspends for the life of the effect, so events are handled until the modal
        // leaves composition.
        upsxLib.userChangesFlow.collect { userEvent ->
            if (dismissed) return@collect
            // Event types other than LoggedIn and Registered are ignored and leave the flag unset.
            when (userEvent) {
                is UserChangedEvent.LoggedIn -> {
                    dismissed = true
                    onComplete()
                }

                is UserChangedEvent.Registered -> {
                    // Unlike LoggedIn, Registered passes the event's sign-up method to the view
                    // model before completing.
                    dismissed = true
                    registerViewModel.onSignUpComplete(userEvent.methodType)
                    onComplete()
                }

                else -> Unit
            }
        }
    }

    // The email callback reads actionsRepo.actions.value at click time, so it always invokes the
    // sign-up modal action that is current then. The Google callback runs the social-login
    // completion first, then records "google" as the sign-up method.
    RoutinesRegistrationModalContent(
        title = title,
        message = message,
        logoSize = logoSize,
        titleStyle = titleStyle,
        onDismiss = onDismiss,
        onSignInWithEmail = {
            subtitle?.let { sourceModule ->
                analyticsLogger.setContextValue(
                    "sourceModule",
                    ViewDataProvider.NodeId(sourceModule),
                )
                // The sourceModule context value is set just before the click is logged; with a
                // null subtitle neither happens and the click only opens the sign-up modal.
                analyticsLogger.logClickEvent(sourceModule, "routines email sign in")
            }
            actionsRepo.actions.value.signUpModal.invoke()
        },
        onGoogleSignInComplete = { onSocialLoginComplete ->
            onSocialLoginComplete()
            registerViewModel.onSignUpComplete("google")
        },
    )
}

/**
 * Stateless modal content for previews.
 */
@Composable
private fun RoutinesRegistrationModalPreviewContent(
    title: String?,
    message: String?,
    logoSize: Dp = 56.dp,
    titleStyle: TextStyle = AppTheme.typography.headingH3,
) {
    // Same layout as the live content, but the close action has no dismiss callback and no view
    // model or injected service is needed.
    val appColors = LocalAppColors.current
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(),
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // In dark system UI the logo is tinted white; otherwise it keeps its drawable colors.
            Image(
                painter = painterResource(id = R.drawable.twc_logo_blue),
                contentDescription = "Acme Forecast Logo",
                modifier = Modifier.size(logoSize),
                colorFilter = if (appColors.useDarkSystemUI) ColorFilter.tint(Color.White) else null,
            )
            Spacer(modifier = Modifier.height(24.dp))

            // title and message are localization keys resolved by LocalizedText; in previews they
            // resolve through the preview resource map.
            LocalizedText(
                text = title.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                style = titleStyle,
                color = appColors.panther,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            LocalizedText(
                text = message.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(24.dp))

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // A static Google button with no sign-in flow behind it, standing where the live
                // content uses SocialLoginOptions.
                GoogleLoginButtonContent(
                    modifier = Modifier.fillMaxWidth(),
                    variant = GoogleSignVariant.ContinueWithGoogle,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The click handler is empty, so the preview button does nothing.
                CtaButton(
                    modifier = Modifier.fillMaxWidth(),
                    style = CtaButtonStyle.Primary,
                    text = "Profile:continueWithEmail",
                    onClick = { },
                )
            }

            // Vertical spacing runs 8, 24, 8 and 24 dp around logo and texts, 16 dp between the
            // two buttons, and 32 dp at the bottom.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

@Composable
private fun RoutinesRegistrationModalContent(
    title: String?,
    message: String?,
    logoSize: Dp = 56.dp,
    titleStyle: TextStyle = AppTheme.typography.headingH3,
    onDismiss: (() -> Unit)? = null,
    onSignInWithEmail: () -> Unit = {},
    onGoogleSignInComplete: (() -> Unit) -> Unit = {},
) {
    // Colors come from the current theme composition local, so the logo tint and text color follow
    // light or dark mode.
    val appColors = LocalAppColors.current
    // Closing the shelf calls onDismiss when it is set; with null, the close action does nothing
    // beyond the scaffold's own handling.
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction { onDismiss?.invoke() },
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // Same tint rule as the preview: white in dark system UI, the original drawable colors
            // otherwise.
            Image(
                painter = painterResource(id = R.drawable.twc_logo_blue),
                contentDescription = "Acme Forecast Logo",
                modifier = Modifier.size(logoSize),
                colorFilter = if (appColors.useDarkSystemUI) ColorFilter.tint(Color.White) else null,
            )
            Spacer(modifier = Modifier.height(24.dp))
            LocalizedText(
                text = title.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                style = titleStyle,
                color = appColors.panther,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            LocalizedText(
                text = message.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // SocialLoginOptions draws no email button of its own; an email CTA is passed in through
            // extraContent, so its click goes to onSignInWithEmail. onGoogleRequest receives the
            // Google result and hands it to onGoogleSignInComplete, which gets a completion
            // callback to run.
            SocialLoginOptions(
                false,
                Modifier.fillMaxWidth(),
                extraContent = listOf<@Composable () -> Unit>({
                    // The test tag lets UI tests find the email button by id.
                    CtaButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTagId("signInWithEmail"),
                        style = CtaButtonStyle.Primary,
                        text = "Profile:continueWithEmail",
                        onClick = onSignInWithEmail,
                    )
                }),
                onGoogleRequest = onGoogleSignInComplete,
            )
            // The bottom spacing matches the preview layout, so both render the same height.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

// ---------------------------------------------------------------------------
// Previews
// ---------------------------------------------------------------------------

private val routinesRegistrationPreviewResourceProvider = PreviewResourceProvider(
    strings = mapOf(
        "Profile:signInToContinue" to "Sign in to continue",
        "Routine:signInToCreateActivity" to "You must have an account to create an activity.",
        "Routine:gateHeadlineSaveActivity" to "Just one more quick step, so your activity detail can be saved.",
        "Profile:continueWithEmail" to "Continue with Email",
        "Profile:continueWithGoogle" to "Continue with Google",
    ),
)

/**
 * Shows the save-activity headline under the same title, using the stateless preview layout and
 * the shared resource map.
 */
@ScreenClasses
@Composable
private fun RoutinesRegistrationModalSaveGatePreview() = PreviewDependencyProvider(
    resourceProvider = routinesRegistrationPreviewResourceProvider,
) {
    RoutinesRegistrationModalPreviewContent(
        title = "Profile:signInToContinue",
        message = "Routine:gateHeadlineSaveActivity",
    )
}

/**
 * Uses the same title and message keys as the default preview.
 */
@ScreenClasses
@Composable
private fun RoutinesRegistrationModalYouHubPreview() = PreviewDependencyProvider(
    resourceProvider = routinesRegistrationPreviewResourceProvider,
) {
    RoutinesRegistrationModalPreviewContent(
        title = "Profile:signInToContinue",
        message = "Routine:signInToCreateActivity",
    )
}

/**
 * Unlike the other previews, this one is public; its content matches the You hub and dark
 * previews.
 */
@ScreenClasses
@Composable
fun RoutinesRegistrationModalPreview() = PreviewDependencyProvider(
    resourceProvider = routinesRegistrationPreviewResourceProvider,
) {
    RoutinesRegistrationModalPreviewContent(
        title = "Profile:signInToContinue",
        message = "Routine:signInToCreateActivity",
    )
}

/**
 * The content is the same as the default preview; only the function name sets it apart in this
 * code.
 */
@ScreenClasses
@Composable
private fun RoutinesRegistrationModalDarkPreview() = PreviewDependencyProvider(
    resourceProvider = routinesRegistrationPreviewResourceProvider,
) {
    RoutinesRegistrationModalPreviewContent(
        title = "Profile:signInToContinue",
        message = "Routine:signInToCreateActivity",
    )
}
