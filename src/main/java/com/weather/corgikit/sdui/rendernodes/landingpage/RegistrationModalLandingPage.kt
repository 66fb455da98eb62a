/*
 * Shows a modal with social sign-in options and a primary sign-up-with-email button, and reports
 * completion through onComplete once app state says the user is registered. The registration view
 * model is created for the onboarding form variant. The Google path records a sign-up through that
 * model, calls onComplete, and then runs the social-login callback. The email button hands off to
 * the sign-up modal action held by the static assets repository.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.views.SocialLoginOptions
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Both parameters have defaults, with the actions repository resolved from Koin, so callers can
 * invoke this with no arguments.
 */
@Composable
internal fun RegistrationModalLandingPage(
    onComplete: () -> Unit = {},
    actionRepo: StaticAssetsActionsRepo = get()
) {
    // The onboarding variant is passed to Koin as a creation parameter, so the view model is built
    // for that sign-up form.
    val model: RegistrationViewModel = koinViewModel { parametersOf(SignUpFormVariant.Onboarding) }
    // Comparing with true makes a null registration flag count as not registered.
    val isUserRegistered = rememberAppStateValue {
        upsxIsRegistered == true
    }

    // Keyed on the flag, so the effect runs again whenever it changes and also fires if the user
    // is already registered at first composition.
    LaunchedEffect(isUserRegistered.value) {
        if (isUserRegistered.value) {
            onComplete()
        }
    }

    // The shelf's trailing action carries only a label key, and no click handler is given here.
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            trailing = ShelfAction.TextAction(
                "Onboarding:createAnAccountItsABreeze"
            )
        ),
        content = {
            SocialLoginOptions(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp),
                emailDividerText = "Onboarding:or",
                extraContent = listOf {
                    // The repository's actions are read when the button is clicked, so the current
                    // signUpModal is invoked rather than one captured during composition.
                    CtaButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTagId("signInWithEmail"),
                        style = CtaButtonStyle.Primary,
                        text = "Profile:signUpWithEmail",
                        onClick = {
                            actionRepo.actions.value.signUpModal.invoke()
                        }
                    )
                },
                onGoogleRequest = { onSocialLoginComplete ->
                    model.onSignUpComplete("google")
                    onComplete()
                    onSocialLoginComplete()
                }
            )
        }
    )
}

/**
 * Uses the default arguments, so onComplete does nothing and the repository must resolve from
 * Koin.
 */
@Preview
@Composable
internal fun RegistrationModalLandingPagePreview() {
    RegistrationModalLandingPage()
}
