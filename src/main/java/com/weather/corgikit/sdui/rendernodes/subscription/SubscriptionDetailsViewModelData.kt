/*
 * Bundles the inputs a subscription details view model receives as SduiViewModelData: page keys,
 * the manage URL, tier info and navigation.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.util.datetime.DateFormatters
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope

/**
 * dataFormatter defaults to DateFormatters.Localized.formatMMddyyyy, and callers may pass any
 * other ZonedDateTime-to-String function; coroutineScopeOverride stays null unless a scope is
 * supplied.
 */
data class SubscriptionDetailsViewModelData(
    override val id: String,
    val subscriptionPageKey: String,
    val switchAccountPageKey: String,
    val manageSubscriptionURL: String,
    val tierInfo: List<TierInfo>,
    val navigation: Navigation,
    val dataFormatter: (ZonedDateTime) -> String = { DateFormatters.Localized.formatMMddyyyy(it) },
    val coroutineScopeOverride: CoroutineScope? = null,
) : SduiViewModelData
