package com.weather.corgikit.ui.stateless.settings

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Dynamic content for the Account Details screen: title, the field list,
 * and the optional sign out and switch account actions.
 */
data class AccountDetailsScreenData(
    val title: String,
    val fields: ImmutableList<AccountFieldData> = persistentListOf(),
    val signOut: SettingsActionData? = null,
    val switchAccount: AccountSwitchPromptData? = null,
)
