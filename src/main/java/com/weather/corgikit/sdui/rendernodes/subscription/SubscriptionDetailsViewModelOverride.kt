/*
 * Shows SubscriptionDetailsView with a set of fixed sample SubscriptionDetailsUiState values and
 * lets the view step through them one at a time. Each private factory chooses a plan name, a
 * benefit list, a call to action, a price string, the manage-subscription links and a
 * renews-or-expires header, then hands them all to createUiState. The composable keeps only one
 * piece of state, a remembered index into the sample list. The view's advance callback moves that
 * index forward and wraps it back to the start. The activity callback it passes does nothing.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun SubscriptionDetailsViewModelOverride() {

    // This list is rebuilt on every recomposition, and its order is the order the samples cycle
    // in; the remembered index is what carries the position across recompositions.
    val list = listOf(
        createWebPlatformPremiumSubscriptionState(),
        createApplePlatformPremiumSubscriptionState(),
        createPremiumMonthlyState(),
        createAdFreeMonthlyState(),
        createLegacyMonthlyState(),
        createPremiumYearlyState(),
        createWebPlatformAdFreeSubscriptionState(),
        createApplePlatformAdFreeSubscriptionState(),
        createSubscriptionExpiresState()
    )
    // The index is remembered so it survives recomposition, and it starts at 0, the web premium
    // sample.
    val selectedIndex = remember {
        mutableIntStateOf(0)
    }

    // Cycles through the sample states, wrapping back to the first one
    val onAdvance: () -> Unit = remember(list) {
        {
            // With nine samples, advancing from index 8 first sets the index to 9, which equals
            // list.size, so the next check resets it to 0; the index can never be read as 9
            // because both writes happen before the next recomposition.
            selectedIndex.intValue = selectedIndex.intValue + 1
            if (selectedIndex.intValue == list.size) {
                selectedIndex.intValue = 0
            }
        }
    }
    // Reading intValue during composition subscribes this composable to the index, so each
    // onAdvance call triggers a recomposition that picks the new sample.
    val dataOverride = list[selectedIndex.intValue]
    // The empty lambda is remembered so the view gets the same instance on every recomposition.
    val onActivityCallbackOverride: (Activity) -> Unit = remember {
        { }
    }

    SubscriptionDetailsView(
        dataOverride,
        onAdvance,
        onActivityCallbackOverride,
    )
}

/**
 * These shared strings and benefit lists are reused by several factories below, so editing one
 * changes every sample that uses it.
 */
private const val premiumPlanName = "Premium"
/**
 * The ad-free plan lists a single benefit, while the premium list below has five.
 */
private val adFreePlanBenefits = listOf("No Ads").toImmutableList()
private val premiumPlanBenefits = listOf(
    "No Ads",
    "4X Hourly Forecast",
    "Extended 15-Minute Details",
    "3X Future Radar (72 Hours)",
    "30-Mile Lightning map"
).toImmutableList()
private const val premiumCta = "See all plans"
/**
 * The legacy list keeps the ad-free and lightning entries, uses a 2X hourly entry in place of 4X,
 * and drops the radar line.
 */
private val legacyPlanBenefits = listOf("No Ads", "2X Hourly Forecast", "Extended 15-Minute Details", "30-Mile Lightning map").toImmutableList()
private const val legacyPlanName = "Legacy"
private const val upgradeYourPlanCta = "Upgrade your plan"
private const val renewsText = "Renews"
private const val expiresText = "Expires"

/**
 * The web link sets no text key and opens in a web view; it is the only link here with isWebView
 * true.
 */
private val manageWebSubLink = ManageSubscriptionData(
    textKey = null,
    url = "https://weather.com/member/settings",
        isWebView = true,
    reinforcementTextKey = null,
    hasLink = true
)
/**
 * The store link carries a text key and a URL, opens outside a web view and has no reinforcement
 * text.
 */
private val manageGoogleSubLink = ManageSubscriptionData(
    textKey = "Premium:playStore",
    url = "https://play.google.com/store/account/subscriptions",
    isWebView = false,
    reinforcementTextKey = null,
    hasLink = true
)
/**
 * Builds the UI state from named arguments; renewsOrExpiresOnDateHeaderText fills the state's
 * renewsOrExpiresOnTextKey field. Every factory in this file passes all seven arguments.
 */
private fun createUiState(
    planName: String = premiumPlanName,
    planBenefits: ImmutableList<String> = premiumPlanBenefits,
    planCta: String = upgradeYourPlanCta,
    priceTextKey: String = "${'$'}9.99 / Month",
    manageSubLinkItems: ImmutableList<ManageSubscriptionData> = listOf(manageGoogleSubLink, manageWebSubLink).toImmutableList(),
    renewsOrExpiresOnDateHeaderText: String = "Renews or Expires Text Key",
    renewsOrExpiresOnDate: String = "3/1/2023"
) : SubscriptionDetailsUiState {
    return SubscriptionDetailsUiState(
        planName = planName,
        planBenefits = planBenefits,
        planCta = planCta,
        priceTextKey = priceTextKey,
        manageSubLinkItems = manageSubLinkItems,
        renewsOrExpiresOnTextKey = renewsOrExpiresOnDateHeaderText,
        renewsOrExpiresOnDate = renewsOrExpiresOnDate
    )
}
/**
 * Unlike the two shared link values, this builds a new instance on each call. It has no URL, sets
 * hasLink to false and adds a reinforcement text key in place of a destination.
 */
private fun manageAppleSubLink() : ManageSubscriptionData {
    return ManageSubscriptionData(
        textKey = "Premium:appStore",
        url = null,
        isWebView = false,
        reinforcementTextKey = "Premium:appleUserOnAndroidPhone",
        hasLink = false
    )
}
/**
 * A premium sample whose only management option is the web link.
 */
private fun createWebPlatformPremiumSubscriptionState(): SubscriptionDetailsUiState {
    val planName = premiumPlanName
    val planBenefits = premiumPlanBenefits
    val planCta= premiumCta
    val priceTextKey = "${'$'}29.99 / Month"
    val manageSubLinkItems: ImmutableList<ManageSubscriptionData> = listOf(manageWebSubLink).toImmutableList()
    val renewsOrExpiresOnDateHeaderText: String = renewsText  //  Renews or Expires Text Key
    val renewsOrExpiresOnDate: String= "3/1/2024"

    return createUiState(
        planName = planName,
        planBenefits = planBenefits,
        planCta = planCta,
        priceTextKey = priceTextKey,
        manageSubLinkItems = manageSubLinkItems,
        renewsOrExpiresOnDateHeaderText = renewsOrExpiresOnDateHeaderText,
        renewsOrExpiresOnDate = renewsOrExpiresOnDate
    )
}
/**
 * Same as the web premium sample, but the only link is the one from manageAppleSubLink, which has
 * no URL.
 */
private fun createApplePlatformPremiumSubscriptionState(): SubscriptionDetailsUiState {
    val planName = premiumPlanName
    val planBenefits = premiumPlanBenefits
    val planCta= premiumCta
    val priceTextKey = "${'$'}29.99 / Month"
    val manageSubLinkItems: ImmutableList<ManageSubscriptionData> = listOf(manageAppleSubLink()).toImmutableList()
    val renewsOrExpiresOnDateHeaderText: String = renewsText  //  Renews or Expires Text Key
    val renewsOrExpiresOnDate: String= "3/1/2024"

    return createUiState(
        planName = planName,
        planBenefits = planBenefits,
        planCta = planCta,
        priceTextKey = priceTextKey,
        manageSubLinkItems = manageSubLinkItems,
        renewsOrExpiresOnDateHeaderText = renewsOrExpiresOnDateHeaderText,
        renewsOrExpiresOnDate = renewsOrExpiresOnDate
    )
}
/**
 * A premium sample that differs from the web one in price and in having only the store link.
 */
private fun createPremiumMonthlyState(): SubscriptionDetailsUiState {
    val planName = premiumPlanName
    val planBenefits = premiumPlanBenefits
    val planCta= premiumCta
    val priceTextKey =  "${'$'}4.99 / Month"
    val manageSubLinkItems: ImmutableList<ManageSubscriptionData> = listOf(manageGoogleSubLink).toImmutableList() // google play only
    val renewsOrExpiresOnDateHeaderText: String = renewsText  //  Renews or Expires Text Key
    val renewsOrExpiresOnDate: String= "3/1/2024"

    return createUiState(
        planName = planName,
        planBenefits = planBenefits,
        planCta = planCta,
        priceTextKey = priceTextKey,
        manageSubLinkItems = manageSubLinkItems,
        renewsOrExpiresOnDateHeaderText = renewsOrExpiresOnDateHeaderText,
        renewsOrExpiresOnDate = renewsOrExpiresOnDate
    )
}
/**
 * The ad-free plan pairs its single benefit with the upgrade call to action instead of the "See
 * all plans" text used by premium.
 */
private fun createAdFreeMonthlyState(): SubscriptionDetailsUiState {
    val planName = "Ad Free"
    val planBenefits = adFreePlanBenefits
    val planCta= upgradeYourPlanCta
    val priceTextKey = "${'$'}1.99 / Month"
    val manageSubLinkItems: ImmutableList<ManageSubscriptionData> = listOf(manageGoogleSubLink).toImmutableList() // google play only
    val renewsOrExpiresOnDateHeaderText: String = renewsText  //  Renews or Expires Text Key
    val renewsOrExpiresOnDate: String= "3/1/2024"

    return createUiState(
        planName = planName,
        planBenefits = planBenefits,
        planCta = planCta,
        priceTextKey = priceTextKey,
        manageSubLinkItems = manageSubLinkItems,
        renewsOrExpiresOnDateHeaderText = renewsOrExpiresOnDateHeaderText,
        renewsOrExpiresOnDate = renewsOrExpiresOnDate
    )
}
/**
 * An ad-free sample whose only management entry is the link without a URL.
 */
private fun createApplePlatformAdFreeSubscriptionState(): SubscriptionDetailsUiState {
    val planName = "Ad Free"
    val planBenefits = adFreePlanBenefits
    val planCta= upgradeYourPlanCta
    val priceTextKey = "${'$'}1.99 / Month"
    val manageSubLinkItems: ImmutableList<ManageSubscriptionData> = listOf(manageAppleSubLink()).toImmutableList()
    val renewsOrExpiresOnDateHeaderText: String = renewsText  //  Renews or Expires Text Key
    val renewsOrExpiresOnDate: String= "3/1/2024"

    return createUiState(
        planName = planName,
        planBenefits = planBenefits,
        planCta = planCta,
        priceTextKey = priceTextKey,
        manageSubLinkItems = manageSubLinkItems,
        renewsOrExpiresOnDateHeaderText = renewsOrExpiresOnDateHeaderText,
        renewsOrExpiresOnDate = renewsOrExpiresOnDate
    )
}
/**
 * An ad-free sample that can only be managed through the web link.
 */
private fun createWebPlatformAdFreeSubscriptionState(): SubscriptionDetailsUiState {
    val planName = "Ad Free"
    val planBenefits = adFreePlanBenefits
    val planCta= upgradeYourPlanCta
    val priceTextKey = "${'$'}1.99 / Month"
    val manageSubLinkItems: ImmutableList<ManageSubscriptionData> = listOf(manageWebSubLink).toImmutableList()
    val renewsOrExpiresOnDateHeaderText: String = renewsText  //  Renews or Expires Text Key
    val renewsOrExpiresOnDate: String= "3/1/2024"

    return createUiState(
        planName = planName,
        planBenefits = planBenefits,
        planCta = planCta,
        priceTextKey = priceTextKey,
        manageSubLinkItems = manageSubLinkItems,
        renewsOrExpiresOnDateHeaderText = renewsOrExpiresOnDateHeaderText,
        renewsOrExpiresOnDate = renewsOrExpiresOnDate
    )
}
/**
 * Matches the monthly premium sample in plan, benefits and store link, but uses a different price
 * string.
 */
private fun createPremiumYearlyState(): SubscriptionDetailsUiState {
    val planName = premiumPlanName
    val planBenefits = premiumPlanBenefits
    val planCta= premiumCta
    val priceTextKey =  "${'$'}29.99 / Month"
    val manageSubLinkItems: ImmutableList<ManageSubscriptionData> = listOf(manageGoogleSubLink).toImmutableList() // google play only
    val renewsOrExpiresOnDateHeaderText: String = renewsText  //  Renews or Expires Text Key
    val renewsOrExpiresOnDate: String= "3/1/2024"

    return createUiState(
        planName = planName,
        planBenefits = planBenefits,
        planCta = planCta,
        priceTextKey = priceTextKey,
        manageSubLinkItems = manageSubLinkItems,
        renewsOrExpiresOnDateHeaderText = renewsOrExpiresOnDateHeaderText,
        renewsOrExpiresOnDate = renewsOrExpiresOnDate
    )
}
/**
 * The only sample that uses the legacy name and benefits, and it shows the lowest price string.
 */
private fun createLegacyMonthlyState(): SubscriptionDetailsUiState {
    val planName = legacyPlanName
    val planBenefits = legacyPlanBenefits
    val planCta= upgradeYourPlanCta
    val priceTextKey =  "${'$'}0.99 / Month"
    val manageSubLinkItems: ImmutableList<ManageSubscriptionData> = listOf(manageGoogleSubLink).toImmutableList() // google play only
    val renewsOrExpiresOnDateHeaderText: String = renewsText  //  Renews or Expires Text Key
    val renewsOrExpiresOnDate: String= "3/1/2024"

    return createUiState(
        planName = planName,
        planBenefits = planBenefits,
        planCta = planCta,
        priceTextKey = priceTextKey,
        manageSubLinkItems = manageSubLinkItems,
        renewsOrExpiresOnDateHeaderText = renewsOrExpiresOnDateHeaderText,
        renewsOrExpiresOnDate = renewsOrExpiresOnDate
    )
}
/**
 * The only sample that uses expiresText for the header. Every other sample shows renewsText, so
 * this is the one that displays the expiry wording.
 */
private fun createSubscriptionExpiresState(): SubscriptionDetailsUiState {
    val planName = "Ad Free"
    val planBenefits = adFreePlanBenefits
    val planCta= upgradeYourPlanCta
    val priceTextKey = "${'$'}1.99 / Month"
    val manageSubLinkItems: ImmutableList<ManageSubscriptionData> = listOf(manageGoogleSubLink).toImmutableList()
    val renewsOrExpiresOnDateHeaderText: String = expiresText  //  Renews or Expires Text Key
    val renewsOrExpiresOnDate: String= "3/1/2024"

    return createUiState(
        planName = planName,
        planBenefits = planBenefits,
        planCta = planCta,
        priceTextKey = priceTextKey,
        manageSubLinkItems = manageSubLinkItems,
        renewsOrExpiresOnDateHeaderText = renewsOrExpiresOnDateHeaderText,
        renewsOrExpiresOnDate = renewsOrExpiresOnDate
    )
}
