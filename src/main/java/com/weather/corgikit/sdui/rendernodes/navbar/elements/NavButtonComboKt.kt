/*
 * Renders a right-aligned row of round navigation buttons (notifications, profile, settings) from
 * a list of NavItem entries, coloured by a resolved ColorScheme. NavButtonCombo is the entry
 * point: it emits an optional debug log, looks up two view models keyed by `_id`, and hands their
 * state to NavButtonComboElement. NavButtonComboElement resolves the scheme into a button style
 * and a profile background colour, then dispatches each item to NotificationsNav, ProfileNav or
 * SettingsNav. Every button logs an analytics click before running its item's actions in list
 * order. The preview functions build the element directly with fixed state and a map-backed
 * resource provider, bypassing the view models.
 */
package com.weather.corgikit.sdui.rendernodes.navbar.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.di.PreviewAnalyticsLogger
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.UnSeenNotificationsViewModel
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel
import com.weather.corgikit.sdui.rendernodes.navbar.LocalNavPillColorScheme
import com.weather.corgikit.ui.stateless.components.tooltip.tooltipAnchor
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppColors
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import java.util.Locale
import org.koin.androidx.compose.get

/**
 * Used as the log tag and as the key for the adapters' debug filter check.
 */
private const val TAG = "NavButtonCombo"

/**
 * Public entry point; the provider, analytics logger and logger default to the composition-local
 * resource provider and Koin lookups, so callers normally pass only id, modifier, scheme name and
 * items.
 */
@Composable
fun NavButtonCombo(
    _id: String,
    modifier: Modifier,
    colorScheme: String,
    items: ImmutableList<NavItem>,
    provider: ResourceProvider = LocalResourceProvider.current,
    analyticsLogger: AnalyticsLogger = get(),
    logger: Logger = get(),
) {
    // logging
    val module = LoggingMetaTags.module
    // Checks first whether any adapter accepts debug output for this tag and module, so the
    // message string is built only when at least one adapter will write it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of NavButtonCombo with _id=$_id"
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d(TAG, module)) {
                // Each adapter is checked again, so an adapter whose filter rejects the tag is
                // skipped even when another accepted it.
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // observe profile button type
    val navProfileViewModel = sduiViewModel<NavProfileViewModel>(GenericIdData(_id))
    // The profile button type is read once per composition and passed down as a plain value, while
    // the notification flag below is passed as a State so children read it themselves.
    val profileButtonType = navProfileViewModel.uiState.profileButtonType

    // observe notification count state
    val unseenNotificationsViewModel = sduiViewModel<UnSeenNotificationsViewModel>(GenericIdData(_id))

    // collectAsState turns the unseen-notifications flow into a State; passing the State itself
    // lets NotificationsNav read `.value` where it is needed.
    NavButtonComboElement(
        _id, modifier, colorScheme, items, provider, analyticsLogger,
        unseenNotificationsViewModel.hasUnseenNotifications.collectAsState(),
        profileButtonType
    )
}

@Composable
private fun NavButtonComboElement(
    id: String,
    modifier: Modifier,
    colorScheme: String,
    items: ImmutableList<NavItem>,
    provider: ResourceProvider,
    logger: AnalyticsLogger,
    hasUnseenNotifications: State<Boolean>,
    profileButtonType: NavProfileViewModel.ProfileButtonType
) {
    // fall back to the scheme whose key matches colorScheme, else the enum's default
    val scheme = LocalNavPillColorScheme.current
        ?: ColorScheme.values().firstOrNull {
            // Both sides are lowercased with Locale.ROOT, so "ONDARK" and "onDark" compare equal,
            // and the result does not depend on the device locale's casing rules.
            it.key.lowercase(Locale.ROOT) == colorScheme.lowercase(Locale.ROOT)
        }
        ?: (ColorScheme.values().first() as EnumConverter<ColorScheme>).default

    // Exhaustive over ColorScheme: OnLight and OnDark reuse the tints of the matching built-in
    // styles but supply their own background colours, with panther5 shared as the last argument,
    // while OnImage uses the OnBlur style unchanged.
    val navPillStyle = when (scheme) {
        ColorScheme.OnLight -> RoundButtonStyle.Custom(
            RoundButtonStyle.OnLight.tint,
            RoundButtonStyle.OnLight.tintDisabled,
            appColors.koala40_80,
            appColors.panther5,
        )

        ColorScheme.OnDark -> RoundButtonStyle.Custom(
            RoundButtonStyle.OnDark.tint,
            RoundButtonStyle.OnDark.tintDisabled,
            appColors.whale15,
            appColors.panther5,
        )

        ColorScheme.OnImage -> RoundButtonStyle.OnBlur
    }

    // Repeats the resolution above with the same inputs, so this value is always the same scheme
    // as `scheme`.
    val nonRegisteredPillBackground = LocalNavPillColorScheme.current
        ?: ColorScheme.values().firstOrNull {
            it.key.lowercase(Locale.ROOT) == colorScheme.lowercase(Locale.ROOT)
        }
        ?: (ColorScheme.values().first() as EnumConverter<ColorScheme>).default
    // A single colour per scheme, used only as the background of the registered-user initial
    // circle in ProfileNav.
    val nonRegisteredPillBackgroundColor = when (nonRegisteredPillBackground) {
        ColorScheme.OnLight -> appColors.koala40_80
        ColorScheme.OnDark -> appColors.whale15
        ColorScheme.OnImage -> appColors.panther80
    }

    // fillMaxWidth followed by wrapContentWidth(Alignment.End) makes the row span the width but
    // packs the buttons against the end edge, 8dp apart.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.End),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Buttons appear in list order; an empty list yields an empty row, and a repeated type
        // renders that button again.
        items.forEach { item ->
            val iconPath = item.icon
            // Actions are wrapped with the local dependencies on every composition of the row,
            // before any click.
            val actions = item.actions.map { it.withLocalDependencies() }
            when (item.type) {
                // All three types are covered, so adding a NavItemType value requires a new branch
                // here.
                NavItemType.NOTIFICATION -> NotificationsNav(
                    id, modifier, iconPath, navPillStyle, provider, logger, hasUnseenNotifications, actions
                )

                NavItemType.PROFILE -> ProfileNav(
                    id, modifier, profileButtonType,
                    iconPath, navPillStyle, provider, logger, nonRegisteredPillBackgroundColor, actions
                )

                NavItemType.SETTINGS -> SettingsNav(
                    id, modifier, iconPath, navPillStyle, provider, logger, actions
                )
            }
        }
    }
}

@Composable
private fun ProfileNav(
    id: String,
    modifier: Modifier,
    profileButtonType: NavProfileViewModel.ProfileButtonType,
    iconPath: String,
    navPillStyle: RoundButtonStyle,
    provider: ResourceProvider,
    logger: AnalyticsLogger,
    nonRegisteredPillBackgroundColor: Color,
    actions: List<Action>?
) {
    // The anchor key lets a tooltip attach to the profile button whichever variant is shown.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .tooltipAnchor("landing-profile"),
        contentAlignment = Alignment.TopStart
    ) {
        when (profileButtonType) {
            is NavProfileViewModel.ProfileButtonType.Registered -> {
                // Registered users see their first-name initial in a 36dp circle; clip comes
                // before clickable and background, so the click area and the fill are both limited
                // to the circle, and wrapContentSize centres the text inside it.
                LocalizedText(
                    text = profileButtonType.firstNameInitial,
                    modifier = modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .testTagId("profileButton")
                        .clickable {
                            // The analytics event is logged before the actions run; null actions
                            // simply skip execution.
                            logger.logClickEvent(id, "profile")
                            actions?.forEach { action -> action() }
                        }
                        .background(nonRegisteredPillBackgroundColor)
                        .wrapContentSize(),
                    style = AppTheme.typography.displaySmall,
                    color = LightColors.pureWhite
                )
            }

            is NavProfileViewModel.ProfileButtonType.UnRegistered,
            is NavProfileViewModel.ProfileButtonType.UnKnown -> {
                // UnRegistered and UnKnown both fall back to the icon button using the scheme's
                // pill style and the item's icon.
                RoundButton(
                    modifier = modifier.testTagId("profileButton"), style = navPillStyle,
                    icon = provider.drawable(iconPath)
                ) {
                    logger.logClickEvent(id, "profile")
                    actions?.forEach { action -> action() }
                }
            }
        }
    }
}

@Composable
private fun NotificationsNav(
    id: String,
    modifier: Modifier,
    iconPath: String,
    navPillStyle: RoundButtonStyle,
    provider: ResourceProvider,
    logger: AnalyticsLogger,
    hasUnseenNotifications: State<Boolean>,
    actions: List<Action>?
) {
    // The Box lets the badge overlay the button's top-end corner.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.wrapContentWidth()
    ) {
        // Resolved on every composition but used only as the state description when there are
        // unseen notifications.
        val contentDescription = provider.string("Notifications:unread")
        RoundButton(
            modifier = modifier
                .testTagId("notificationButton")
                .semantics(mergeDescendants = false) {
                    role = Role.Button
                    // Reading `.value` here and below subscribes this composable to the flag, so a
                    // change in unseen notifications recomposes the badge and the description
                    // together.
                    if (hasUnseenNotifications.value) stateDescription = contentDescription
                },
            style = navPillStyle,
            contentDescription = provider.string("Notifications:notifications"),
            icon = provider.drawable(iconPath)
        ) {
            // Logs "notifications" as the click label before running the item's actions.
            logger.logClickEvent(id, "notifications")
            actions?.forEach { action -> action() }
        }

        if (hasUnseenNotifications.value) {

            // The padding sits inside the 9dp size, so the drawn badge is smaller than 9dp and
            // nudged down by 1dp from the top-end corner.
            Image(
                painterResource(R.drawable.red_notification_round_badge),
                contentDescription = null,
                modifier = Modifier
                    .size(9.dp)
                    .padding(top = 1.dp)
                    .align(Alignment.TopEnd)
                    .testTagId("notificationBadge")
            )
        }
    }
}

@Composable
private fun SettingsNav(
    id: String,
    modifier: Modifier,
    iconPath: String,
    navPillStyle: RoundButtonStyle,
    provider: ResourceProvider,
    logger: AnalyticsLogger,
    actions: List<Action>?
) {
    // Unlike the other two buttons, settings has no wrapping Box, badge or extra semantics.
    RoundButton(
        modifier = modifier.testTagId("youHubSettingsGear"),
        style = navPillStyle,
        icon = provider.drawable(iconPath)
    ) {
        logger.logClickEvent(id, "you hub settings")
        actions?.forEach { action -> action() }
    }
}

/**
 * Shows one section per ColorScheme, each with a different profile button type.
 */
@Preview(widthDp = 360, heightDp = 744, showBackground = true)
@Composable
fun NavButtonComboPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // OnImage
        PreviewSection(title = "OnImage - With Badge - Unknown") {
            NavButtonComboPreviewElement("OnImage", false, NavProfileViewModel.ProfileButtonType.UnKnown)
            Box(modifier = Modifier.padding(10.dp).background(Color.Magenta))
        }

        // OnDark
        PreviewSection(title = "OnDark - With Badge - Registered") {
            // The scheme name is passed as the first argument, which the helper forwards as the
            // colour scheme, not as an id.
            NavButtonComboPreviewElement("OnDark", true, NavProfileViewModel.ProfileButtonType.Registered("Alex", "A", "alex@mail.example"))
        }

        // OnLight
        PreviewSection(title = "OnLight - No Badge - Unregistered") {
            NavButtonComboPreviewElement("OnLight", false, NavProfileViewModel.ProfileButtonType.UnRegistered)
        }
    }
}

@Composable
private fun NavButtonComboPreviewElement(id: String, hasUnseenNotifications: Boolean, navProfileViewModel: NavProfileViewModel.ProfileButtonType) {
    val items = persistentListOf(
        NavItem("ic_notification", NavItemType.NOTIFICATION, persistentListOf()),
        NavItem("ic_profile", NavItemType.PROFILE, persistentListOf()),
    )
    // Wraps the fixed boolean in remembered mutable state because NavButtonComboElement expects a
    // State<Boolean>.
    val hasUnseenNotifications = remember { mutableStateOf(hasUnseenNotifications) }
    PreviewDependencyProvider {
        // Maps the icon keys used by the items to drawables, so provider.drawable(iconPath)
        // resolves in the preview.
        CompositionLocalProvider(
            LocalResourceProvider provides PreviewResourceProvider(
                mapOf(
                    "ic_notification" to R.drawable.ic_notification_bell,
                    "ic_profile" to R.drawable.ic_profile_landing_user_anonymous
                )
            )
        ) {
            val provider = LocalResourceProvider.current
            // Calls the private element directly with the preview analytics logger, so no view
            // models are created.
            NavButtonComboElement(
                "preview_id", Modifier, id, items, provider, PreviewAnalyticsLogger, hasUnseenNotifications, navProfileViewModel
            )
        }
    }
}

/**
 * Covers a three-item row and a settings-only row, each on a background matching its scheme.
 */
@Preview(widthDp = 360, showBackground = true)
@Composable
fun NavButtonComboWithSettingsPreview() {
    val items = persistentListOf(
        NavItem("ic_notification", NavItemType.NOTIFICATION, persistentListOf()),
        NavItem("ic_settings", NavItemType.SETTINGS, persistentListOf()),
        NavItem("ic_profile", NavItemType.PROFILE, persistentListOf()),
    )
    // One remembered flag is shared by both sections, so neither shows a badge.
    val hasUnseenNotifications = remember { mutableStateOf(false) }
    PreviewDependencyProvider {
        CompositionLocalProvider(
            LocalResourceProvider provides PreviewResourceProvider(
                mapOf(
                    "ic_notification" to R.drawable.ic_notification_bell,
                    "ic_settings" to R.drawable.ic_settings,
                    "ic_profile" to R.drawable.ic_profile_landing_user_anonymous
                )
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PreviewSection(title = "OnDark - Notification + Settings + Profile (Registered)") {
                    Box(modifier = Modifier.fillMaxWidth().background(appColors.peacock70).padding(16.dp), contentAlignment = Alignment.TopStart) {
                        val provider = LocalResourceProvider.current
                        NavButtonComboElement(
                            "preview_id", Modifier, "OnDark", items, provider, PreviewAnalyticsLogger, hasUnseenNotifications, NavProfileViewModel.ProfileButtonType.Registered("Jordan", "J", "jordan@mail.example")
                        )
                    }
                }
                PreviewSection(title = "OnLight - Settings only") {
                    Box(modifier = Modifier.fillMaxWidth().background(appColors.koala10).padding(16.dp), contentAlignment = Alignment.TopStart) {
                        val provider = LocalResourceProvider.current
                        // With no PROFILE item, the UnRegistered profile type passed below has no
                        // effect on the output.
                        val settingsOnlyItems = persistentListOf(
                            NavItem("ic_settings", NavItemType.SETTINGS, persistentListOf()),
                        )
                        NavButtonComboElement(
                            "preview_id", Modifier, "OnLight", settingsOnlyItems, provider, PreviewAnalyticsLogger, hasUnseenNotifications,
                            NavProfileViewModel.ProfileButtonType.UnRegistered
                        )
                    }
                }
            }
        }
    }
}

/**
 * Places a 16dp gap above each titled preview and an 8dp gap below its content.
 */
@Composable
private fun PreviewSection(title: String, content: @Composable () -> Unit) {
    Spacer(modifier = Modifier.height(16.dp))
    Text(title)
    content()
    Spacer(modifier = Modifier.height(8.dp))
}
