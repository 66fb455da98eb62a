/*
 * Bundles the immutable inputs the subscriptions screen renders from, with the tabs held in an
 * immutable list.
 */
package com.weather.corgikit.ui.stateless.subscriptions

import kotlinx.collections.immutable.ImmutableList

internal data class SubscriptionsScreenData(
    val title: String,
    val tabs: ImmutableList<SubscriptionTabModel>,
    val selectedIndex: Int,
    val showBackButton: Boolean,
    val reportIssueLabel: String,
    val heroImage: Int?,
)
