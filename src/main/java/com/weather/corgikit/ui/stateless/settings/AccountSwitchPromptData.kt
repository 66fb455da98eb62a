/*
 * Holds an account-switch prompt's text, link label and tap action, which defaults to doing
 * nothing.
 */
package com.weather.corgikit.ui.stateless.settings

data class AccountSwitchPromptData(
    val prompt: String,
    val linkLabel: String,
    val onTap: () -> Unit = {},
)
