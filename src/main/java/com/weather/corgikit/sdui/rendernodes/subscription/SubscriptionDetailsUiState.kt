/*
 * Holds what a subscription details view shows in one immutable data class, whose defaults
 * describe an empty plan with no price or links.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Lists use ImmutableList, so a built state cannot be changed later; isRegisteredUser defaults to
 * null, which stays distinct from false.
 */
data class SubscriptionDetailsUiState(
    val planName: String = "",
    val planBenefits: ImmutableList<String> = emptyList<String>().toImmutableList(),
    val planCta: String = "",
    val priceTextKey: String = "Premium:monthlySubscriptionTemplate",
    val price: String = "",
    val manageSubLinkItems: ImmutableList<ManageSubscriptionData> = emptyList<ManageSubscriptionData>().toImmutableList(),
    val renewsOrExpiresOnTextKey: String = "",
    val renewsOrExpiresOnDate: String = "",
    val isRegisteredUser: Boolean? = null,
)
