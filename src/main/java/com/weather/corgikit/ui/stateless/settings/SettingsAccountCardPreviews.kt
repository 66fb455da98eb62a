/*
 * Four previews render SettingsAccountCard in signed-out and registered states. The data comes
 * from preview helpers or is built inline.
 */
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
    // The Registered state is built inline with a no-op onTap, so the preview shows a card that
    // has a tap callback.
    SettingsAccountCard(
        state = SettingsAccountState.Registered(
            firstName = "Alex",
            email = "alex.sample@mail.example",
            initial = "A",
            onTap = ::emptyAction,
        )
    )
}

/**
 * A no-op that gives onTap a callback so the card renders without any tap behaviour.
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
    // copy keeps the helper's signed-out state and replaces only the two text labels, so the card
    // can be checked with different wording.
    SettingsAccountCard(
        state = previewSignedOutAccount().copy(
            signUpLabel = "Create a free account to save your places",
            signInPrompt = "Already have an account with us?",
        )
    )
}
