/*
 * Two previews of the subscription details view that contrast a renewing plan managed through a
 * web account page with an expiring plan managed in an app store. Together they exercise both
 * filled and blank price text and the view with and without a switch-account prompt.
 * ManageSubscriptionData takes positional arguments, so the meaning of each slot is set by its
 * constructor order.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.toImmutableList

@Composable
@Preview(showBackground = true)
private fun renderPremiumDetailsPreview() {
    // This preview passes price text, a renewal label and a switch-account prompt, and the manage
    // entry carries a URL with no store name or message.
    SubscriptionDetailsView(
        subscriptionName = "Premium",
        perks = listOf(
            "No Ads",
            "4X Hourly Forecast",
            "Extended 15-Minute Details",
            "3X Future Radar (72 Hours)",
            "30-Mile Lightning map",
        ).toImmutableList(),
        ctaLabel = "See All Plans",
        manageEntries = listOf(
            ManageSubscriptionData(
                null,
                "https://account.example/member/settings",
                true,
                null,
                true,
            ),
        ).toImmutableList(),
        onManageClick = {},
        onCtaClick = {},
        expirationDateLabel = "Renews",
        expirationDate = "02/04/2009",
        bottomText = "$5.99 / Month",
        priceText = "$5.99",
        switchSubscriptionAccountText = SwitchAccountData(
            question = "Not seeing the right information?",
            buttonText = "Switch accounts",
        ),
    )
}

@Composable
@Preview(showBackground = true)
private fun renderPremiumProPreview() {
    // This preview passes empty price strings and omits the switch-account prompt; its manage
    // entry names a store, has no URL, and carries a message with a {{value}} placeholder.
    SubscriptionDetailsView(
        subscriptionName = "Premium Pro",
        perks = listOf(
            "No Ads",
            "4X Hourly Forecast",
            "30-Mile Lightning map",
        ).toImmutableList(),
        ctaLabel = "See All Plans",
        manageEntries = listOf(
            ManageSubscriptionData(
                "App Store",
                null,
                false,
                "You subscribed to {{value}} on an Apple device. Manage it there.",
                false,
            ),
        ).toImmutableList(),
        onManageClick = {},
        onCtaClick = {},
        expirationDateLabel = "Expires",
        expirationDate = "10/13/2026",
        bottomText = "",
        priceText = "",
    )
}
