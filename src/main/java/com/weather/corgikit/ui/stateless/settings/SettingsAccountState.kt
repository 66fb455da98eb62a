/*
 * Two states for the settings account area, each holding its display text and tap callbacks that
 * do nothing unless given.
 */
package com.weather.corgikit.ui.stateless.settings

sealed interface SettingsAccountState {

    data class Registered(
        val firstName: String,
        val email: String,
        val initial: String,
        val onTap: () -> Unit = {},
    ) : SettingsAccountState

    /**
     * The avatar is a plain Int, stored unchecked.
     */
    data class SignedOut(
        val signUpLabel: String,
        val signInPrompt: String,
        val signInLinkLabel: String,
        val avatar: Int,
        val onSignUpTap: () -> Unit = {},
        val onSignInTap: () -> Unit = {},
    ) : SettingsAccountState
}
