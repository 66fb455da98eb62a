/*
 * Previews ProfileLoginContentModule with the page type welcome back, a sample toast and a social
 * login description. Most of the secondary texts are passed as empty strings. The logger comes
 * from koinInject, so Koin must be able to supply it when the preview runs.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import org.koin.compose.koinInject

@Composable
@MultiThemePreviews
fun renderProfileLoginPreview() {
    // The toast's colors are named tokens such as Whale2 rather than the hex codes used by the
    // other module previews here.
    val profileLoginToast =
        ProfileLoginToast(
            icon = "ic_delete", // Resource identifier
            message = "Login Successful",
            textColor = "Whale2",
            borderColor = "Whale4",
        )
    // callToAction uses a colon-separated form with a prefix followed by an action name.
    ProfileLoginContentModule(
        id = "",
        pageType = "welcome back",
        emailLabel = "Email",
        passwordLabel = "Password",
        signInCTAText = "Log in",
        signUpCTAText = "Sign Up",
        forgotPasswordText = "",
        socialLoginText = "",
        signupDescription = "",
        policyText = "",
        errorText = "",
        socialLoginDescriptionText = "Your email address and password work seamlessly across forecastsite.example, skywatch.example and The Forecast Network apps on iOS and Android.",
        profileLoginToast = profileLoginToast,
        toastMessage = "",
        callToAction = "Profile:haveSubscriptionPlanProfileAction",
        logger = koinInject(),
    )
}
