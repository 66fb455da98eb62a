/*
 * Previews ProfileMenuContent for a logged-in user with four quick actions, under both the device
 * and the theme preview sets.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentListOf

@Composable
@MultiDevicePreviews
@MultiThemePreviews
fun renderProfileMenuPreview() {
    // The first title repeats its word to make a long label, which shows wrapping or truncation in
    // the menu. Every item has an empty integration and callToAction. The settings entry keeps the
    // id units while its title reads Settings.
    ProfileMenuContent(
        id = "",
        quickActionItemList =
            persistentListOf(
                QuickActionItem(id = "notifications", title = "Notifications notification notification", icon = "notification", integration = "", callToAction = ""),
                QuickActionItem(id = "places", title = "Places", icon = "location-star", integration = "", callToAction = ""),
                QuickActionItem(id = "interests", title = "Interests", icon = "interests", integration = "", callToAction = ""),
                QuickActionItem(id = "units", title = "Settings", icon = "settings", integration = "", callToAction = ""),
            ),
        isLoggedIn = true,
    )
}
