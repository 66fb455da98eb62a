/*
 * Renders a Google sign-in button whose click starts a login through GoogleLoginButtonViewModel
 * and covers the screen with a loader while it runs. When the button is shown from a modal, the
 * loader is a full-screen modal spinner; otherwise it is the skeleton's sun-and-moon loader. A
 * remembered browserOpening flag and the view model's enabled state tie the click, the four login
 * callbacks and lifecycle resume together, so the loader is removed and the button re-enabled
 * however the flow ends. The button draws nothing when the feature check fails or the user is
 * already logged in, and callers may draw their own content from the enabled flag and click
 * handler.
 */
package com.weather.corgikit.sdui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.globals.NoAnimation
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SocialSignInButton
import com.weather.corgikit.sdui.utils.PreviewGroup
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.SkeletonSource
import com.weather.corgikit.view.SkeletonViewModel
import com.weather.corgikit.ui.LANDING_PAGE_KEY
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.LifeCycleDisposable
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

private const val TAG = "GoogleLoginButton"

@Composable
fun GoogleLoginButton(
    modifier: Modifier = Modifier,
    variant: GoogleSignVariant,
    onFeatureEnabledChange: String? = null,
    requiresFeatureEnabledCheck: Boolean = true,
    logger: Logger = get(),
    modal: Modal = LocalModal.current,
    onStart: () -> Unit = {},
    onStop: () -> Unit = {},
    onSelected: (socialLoginError: SocialLoginError) -> Unit = {},
    onDismiss: (whenSignedIn: () -> Unit) -> Unit = {},
    text: String? = null,
    content: (@Composable (modifier: Modifier, enabled: Boolean, onClick: () -> Unit) -> Unit)? = null
) {
    val googleLoginButtonViewModel: GoogleLoginButtonViewModel = koinViewModel()

    // Runs on every recomposition, so the view model always sees the current modal status from the
    // composition local.
    googleLoginButtonViewModel.setHasModals(LocalModalStatus.current)

    // Remembered across recompositions. It is set on click and cleared by resetLoginState or
    // disposal, so it marks a login that has started but not finished.
    val browserOpening = remember { mutableStateOf(false) }
    val uiState by googleLoginButtonViewModel.uiState.collectAsStateWithLifecycle()
    // The activity's skeleton, as the landing route asks for it (its parameters make it when no page has yet)
    val skeletonViewModel: SkeletonViewModel = singleViewModel(
        SkeletonViewModel.Loader.BackgroundColorLoader(color = appColors.whale4),
        true,
        SkeletonSource(LANDING_PAGE_KEY),
    )

    // Undoes the click's loader in the same branch that showed it: the modal spinner is dismissed
    // only when the flow began from a modal and is still marked as opening, and the skeleton
    // loader is hidden otherwise. The button is re-enabled in both cases.
    val resetLoginState = {
        if (uiState.isShowingFromModal && browserOpening.value) {
            modal.dismiss()
            browserOpening.value = false
        } else {
            skeletonViewModel.hideLoaderAndReset()
            browserOpening.value = false
        }
        googleLoginButtonViewModel.setEnabled(true)
    }

    // Keyed on Unit, so it runs once, when this composable leaves composition. It hides the
    // skeleton loader even if a login is still in flight, so the loader cannot outlive the button.
    DisposableEffect(Unit) {
        onDispose {
            skeletonViewModel.hideLoaderAndReset()
            browserOpening.value = false
        }
    }

    // SideEffect runs after each successful composition, so every new uiState is logged once it is
    // applied.
    SideEffect {
        logUiState(logger, uiState)
    }

    LifeCycleDisposable(
        onResume = {
            // Returning from the sign-in browser is handled by the login callbacks instead
            googleLoginButtonViewModel.onResume {
                // While a login is marked as opening, a resume does not reset, which keeps the
                // loader up until a login callback ends the flow.
                if (!browserOpening.value) {
                    resetLoginState()
                }
            }
        },
        onStart = googleLoginButtonViewModel::onStart,
        onStop = googleLoginButtonViewModel::onStop,
        onDispose = googleLoginButtonViewModel::onDispose,
    )

    // These early returns come after the effects and lifecycle hooks above, so cleanup and view
    // model lifecycle calls stay registered even when nothing is drawn.
    if (requiresFeatureEnabledCheck && !uiState.isFeatureEnabled) {
        return
    }

    if (uiState.isUserLoggedIn) {
        return
    }

    val context = LocalContext.current
    // Separate from browserOpening: this flag only decides whether the modal content draws the
    // spinner, so callbacks can hide the spinner while the modal itself stays.
    val showLoader = remember { mutableStateOf(false) }
    // Order matters here: flags and loader are set and the button is disabled before login starts,
    // so a second tap cannot begin another flow.
    val onClickHandler = {
        onStart()
        browserOpening.value = true
        showLoader.value = true
        if (uiState.isShowingFromModal) {
            modal.show(
                variant = ModalVariant.FullScreen(NoAnimation),
                backgroundColor = Color.Transparent,
            ) {
                // Reads showLoader inside the modal content, so later changes to it show or hide
                // the spinner without reopening the modal.
                if (showLoader.value) {
                    LoadingSpinner()
                }
            }
        } else {
            skeletonViewModel.forceShowLoader(SkeletonViewModel.Loader.SunAndMoonLoader())
        }
        googleLoginButtonViewModel.setEnabled(false)

        googleLoginButtonViewModel.login(
            context,
            onFeatureEnabledChange,
            { socialLoginError ->
                showLoader.value = false
                // Clears the spinner and resets before passing the error on, so the caller's
                // handler runs with the screen already restored.
                resetLoginState()
                onSelected(socialLoginError)
            },
            {
                showLoader.value = false
                // resetLoginState also re-enables the button, so this call only makes the enabled
                // state explicit before the reset.
                googleLoginButtonViewModel.setEnabled(true)
                resetLoginState()
                // Hands the caller a lambda that hides the modal or the skeleton loader, leaving
                // the caller to decide when that happens.
                onDismiss {
                    if (uiState.isShowingFromModal) {
                        modal.dismiss()
                    } else {
                        skeletonViewModel.hideLoaderAndReset()
                    }
                }
            },
            {
                showLoader.value = false
                resetLoginState()
                // onStop is reported only after the loader is cleared and the button re-enabled.
                onStop()
            },
            {
                // Turns the modal spinner back on, mirroring the false set by the other callbacks.
                showLoader.value = true
            },
        )
    }

    // Custom content gets the same modifier, enabled state and click handler, so it keeps the full
    // login and loader behaviour.
    if (content != null) {
        content(
            modifier,
            uiState.enabled,
            onClickHandler
        )
    } else {
        GoogleLoginButtonContent(
            modifier = modifier,
            variant = variant,
            enabled = uiState.enabled,
            onClick = onClickHandler,
            text = text ?: variant.text,
        )
    }
}


@Composable
internal fun GoogleLoginButtonContent(
    modifier: Modifier = Modifier,
    variant: GoogleSignVariant,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    text: String = variant.text,
) {
    // Shows the Google logo, and takes its label from the variant's text unless another is given.
    SocialSignInButton(
        modifier = modifier,
        logo = R.drawable.google_logo,
        enabled = enabled,
        description = text,
    ) {
        onClick()
    }
}

@Composable
@ScreenClasses
private fun GoogleLoginButtonPreview() {
    // Shows each of the two variants in both enabled and disabled states, making four buttons in
    // all.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        PreviewGroup(
            content = {
                GoogleLoginButtonContent(
                    modifier = Modifier,
                    variant = GoogleSignVariant.SignUp,
                    enabled = true,
                )
            },
        )

        PreviewGroup(
            content = {
                GoogleLoginButtonContent(
                    modifier = Modifier,
                    variant = GoogleSignVariant.SignUp,
                    enabled = false,
                )
            },
        )

        PreviewGroup(
            content = {
                GoogleLoginButtonContent(
                    modifier = Modifier,
                    variant = GoogleSignVariant.ContinueWithGoogle,
                    enabled = true,
                )
            },
        )

        PreviewGroup(
            content = {
                GoogleLoginButtonContent(
                    modifier = Modifier,
                    variant = GoogleSignVariant.ContinueWithGoogle,
                    enabled = false,
                )
            },
        )
    }
}

@Composable
fun LoadingSpinner(modifier: Modifier = Modifier, backgroundColor: Color = appColors.pureWhite, repository: StaticAssetsRepository = get()) {
    // The flow is collected with an empty string as its first value, so nothing is drawn until
    // animation JSON arrives.
    val lottie by repository.defaultLoadingAnimation.collectAsState("")
    val sizeModifier = Modifier.size(100.dp)
    if (lottie.isEmpty()) return
    // The composition is parsed from the JSON string, and LottieAnimation is given it while it is
    // still loading.
    val composition by rememberLottieComposition(LottieCompositionSpec.JsonString(lottie))
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = appColors.panther30),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The animation is fixed at 100dp, with the caller's modifier applied after that. The
        // column behind it is filled with panther30, while backgroundColor is used only for the
        // tint.
        LottieAnimation(
            composition = composition,
            modifier = sizeModifier
                .then(modifier)
                .testTagId("loadingScreenAnimation"),
            iterations = LottieConstants.IterateForever,
            dynamicProperties = rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(
                    property = LottieProperty.COLOR_FILTER,
                    value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        backgroundColor.toArgb(),
                        BlendModeCompat.SRC_ATOP,
                    ),
                    keyPath = arrayOf("**"),
                ),
            ),
        )
    }
}

private fun logUiState(logger: Logger, uiState: GoogleLoginButtonViewModel.State) {
    val metaTags = LoggingMetaTags.upsx
    // Checking first whether any adapter accepts debug output for this tag avoids building the
    // uiState string when nothing will log it.
    if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
        val message = "uiState=$uiState"
        logger.adapters.forEach {
            // Each adapter is checked again, so only the adapters that accept the tag and meta
            // tags get the message.
            if (it.filter.d(TAG, metaTags)) {
                it.d(TAG, metaTags.distinct(), message)
            }
        }
    }
}
