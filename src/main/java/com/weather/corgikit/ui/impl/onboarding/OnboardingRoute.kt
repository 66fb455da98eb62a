/*
 * Builds the onboarding screen by connecting an onboarding view model, a registration view model
 * and a background skeleton loader to the stateless Onboarding composable. Google sign-in results
 * go from OnboardingGoogleButton callbacks into both view models. Failures go only to the
 * onboarding view model, whose socialLoginError state is translated and passed back as the error
 * to display. Overlays are drawn through OnboardingOverlayHost, which receives both view models.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.views.SocialLoginError
import com.weather.corgikit.view.SkeletonSource
import com.weather.corgikit.view.SkeletonViewModel
import com.weather.corgikit.view.rememberTranslation
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.appColors
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Onboarding route composable. Hosts the onboarding flow together with the Google sign-in
 * button and the onboarding overlays.
 */
@Composable
fun OnboardingRoute(
    modifier: Modifier = Modifier,
) {
    // Reports the screen as active under the same name the skeleton source uses below.
    ActiveScreenEffect("Onboarding Welcome Page")
    val viewModel = koinViewModel<OnboardingViewModel>()
    // Onboarding routes Google sign-in success into the registration flow via onSignUpComplete().
    val registrationViewModel = koinViewModel<RegistrationViewModel>(
        parameters = { parametersOf(SignUpFormVariant.Onboarding, null) },
    )
    // Registers a skeleton loader that fills the background with the app's whale4 color, keyed to
    // this screen's name.
    singleViewModel<SkeletonViewModel>(
        SkeletonViewModel.Loader.BackgroundColorLoader(color = appColors.whale4),
        true,
        SkeletonSource("Onboarding Welcome Page"),
    )
    val socialLoginError by viewModel.socialLoginError.collectAsStateWithLifecycle()
    // Stays null while there is no error, so a translation is looked up only when an error message
    // exists.
    val translatedSocialLoginError = socialLoginError?.let { rememberTranslation(it).value }
    val modal = get<ApplicationModal>()

    Onboarding(
        viewModel,
        modifier,
        {
            // Read inside the button slot, so the button always uses the current welcome sign-in
            // style.
            val style by viewModel.welcomeSignInStyle.collectAsStateWithLifecycle()
            // On success the registration flow is told first, with provider "google", then
            // onboarding; on failure only the error's sign-up message is passed on.
            OnboardingGoogleButton(
                onCompleted = {
                    registrationViewModel.onSignUpComplete("google")
                    viewModel.onGoogleSignInCompleted()
                },
                onFailed = { error: SocialLoginError ->
                    viewModel.onGoogleSignInFailed(error.signUpMessage)
                },
                testTag = "googleSignInButton",
                style = style,
                onGoogleSignInTapped = viewModel::onGoogleSignInTapped,
                onGoogleSignInCancelled = viewModel::onGoogleSignInCancelled,
            )
        },
        translatedSocialLoginError,
        { overlay: OnboardingOverlay ->
            OnboardingOverlayHost(overlay, viewModel, registrationViewModel)
        },
        modal,
    )
}
