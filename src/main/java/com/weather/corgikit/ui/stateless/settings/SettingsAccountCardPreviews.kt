package com.weather.corgikit.ui.stateless.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun signedOutAccountPreview() {
    SettingsAccountCard(state = previewSignedOutAccount())
}

@Preview
@Composable
fun registeredAccountWithActionPreview() {
    SettingsAccountCard(
        state = SettingsAccountState.Registered(
            displayName = "Alex",
            email = "alex.sample@mail.example",
            avatarInitial = "A",
            onSignOut = ::emptyAction,
        )
    )
}

/**
 * A no-op that gives onSignOut a callback so the card renders without any sign-out behaviour.
 */
private fun emptyAction() {}

@Preview
@Composable
fun registeredAccountPreview() {
    SettingsAccountCard(state = previewRegisteredAccount())
}

@Preview
@Composable
fun signedOutCopyPreview() {
    SettingsAccountCard(
        state = previewSignedOutAccount().copy(
            headline  = "Create a free account to save your places",
            supporting = "Already have an account with us?",
        )
    )
}
