/*
 * Bundles the parts of one settings screen. Only title is required: the other single parts default
 * to null and both lists to empty persistent lists, so a caller can pass just a title.
 */
package com.weather.corgikit.ui.stateless.settings

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class SettingsScreenData(
    val title: String,
    val account: SettingsAccountState? = null,
    val subscriptionPlan: SubscriptionPlanCardData? = null,
    val offers: ImmutableList<SpecialOfferCardData> = persistentListOf(),
    val perksCta: SettingsActionData? = null,
    val sectionsHeader: String? = null,
    val sections: ImmutableList<SettingsSectionData> = persistentListOf(),
    val signOut: SettingsActionData? = null,
)
