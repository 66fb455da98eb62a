/*
 * Renders AccountCard in three fixed configurations: an unregistered card with the create-account
 * label, a registered card built from three sample strings, and an unregistered card with a
 * different create label that also turns on showLoginButton. Every call passes an empty url,
 * DefaultModal as the shelf launcher, null action and impression dispatchers and a new
 * PreviewResourceProvider. The three functions share no state and can be composed in any order.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel
import com.weather.corgikit.view.DefaultModal

/**
 * Unregistered sample that uses the create-account label and leaves showLoginButton at whatever
 * default AccountCard declares.
 */
@Composable
internal fun previewUnregisteredAccountCardCreate() {
    AccountCard(
        modifier = Modifier.padding(horizontal = 16.dp),
        url = "",
        profileButtonType = NavProfileViewModel.ProfileButtonType.UnRegistered,
        signInText = "Profile:login",
        signInA11yText = "Profile Login Page",
        signUpA11yText = "Profile Sign Up Page",
        profileA11yText = "Profile Account Page",
        createLabel = "Profile:createAccount",
        alreadyHaveAccountLabel = "Profile:alreadyHaveAccount",
        shelfLauncher = DefaultModal,
        actionDispatcher = null,
        impressionDispatcher = null,
        resourceDataProvider = PreviewResourceProvider(),
    )
}

/**
 * Registered sample: the ProfileButtonType.Registered value carries a name, an initial and an
 * address string in place of the unregistered state.
 */
@Composable
internal fun previewRegisteredAccountCard() {
    AccountCard(
        modifier = Modifier.padding(horizontal = 16.dp),
        url = "",
        profileButtonType = NavProfileViewModel.ProfileButtonType.Registered(
            "Jordan",
            "J",
            "jordan@mail.example",
        ),
        signInText = "Profile:login",
        signInA11yText = "Profile Login Page",
        signUpA11yText = "Profile Sign Up Page",
        profileA11yText = "Profile Account Page",
        createLabel = "Profile:createAccount",
        alreadyHaveAccountLabel = "Profile:alreadyHaveAccount",
        shelfLauncher = DefaultModal,
        actionDispatcher = null,
        impressionDispatcher = null,
        resourceDataProvider = PreviewResourceProvider()
    )
}

/**
 * Same unregistered setup as the first sample, but it passes the sign-up label as createLabel and
 * sets showLoginButton to true.
 */
@Composable
private fun previewUnregisteredAccountCardSignUp() {
    AccountCard(
        modifier = Modifier.padding(horizontal = 16.dp),
        url = "",
        profileButtonType = NavProfileViewModel.ProfileButtonType.UnRegistered,
        signInText = "Profile:login",
        signInA11yText = "Profile Login Page",
        signUpA11yText = "Profile Sign Up Page",
        profileA11yText = "Profile Account Page",
        createLabel = "Profile:signUp",
        alreadyHaveAccountLabel = "Profile:alreadyHaveAccount",
        shelfLauncher = DefaultModal,
        actionDispatcher = null,
        impressionDispatcher = null,
        resourceDataProvider = PreviewResourceProvider(),
        showLoginButton = true,
    )
}
