/*
 * Draws a profile menu as one row of round quick-action buttons, each with an icon and a label,
 * followed by a spacer and a divider. ProfileMenuModule gets its dependencies from Koin and a
 * keyed UnSeenNotificationsViewModel. It starts and stops that view model through a
 * DisposableEffect and passes its hasUnseenNotifications flag to ProfileMenuContent, which only
 * renders. A tap goes through handleQuickAction, which logs the click and then opens either a
 * modal or a page. The "units" icon follows the app's unit system through getUnitValue.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.utils.elements.AutoResizeLocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.settings.HorizontalDivider
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ProfileMenuModule(
    _id: String,
    items: ImmutableList<QuickActionItem>,
    navigation: Navigation = LocalNavigation.current,
    logger: AnalyticsLogger = get(),
) {
    val genericIdData = GenericIdData(_id)
    val sduiLogger = get<Logger>()
    val staticAssetsRepository = get<StaticAssetsRepository>()
    // The key joins the id, the view model class name, the current post index id and a literal
    // "-null". Each module id and post index pair therefore gets its own view model instance, and
    // the same pair reuses it. For example, id "abc" at post index P gives
    // "abc-UnSeenNotificationsViewModel-P-null".
    val viewModelKey =
        "${genericIdData.id}-${UnSeenNotificationsViewModel::class.simpleName}-${LocalPostIndexId.current}-null"
    // The parameters lambda is remembered against genericIdData, so recomposition reuses the same
    // lambda unless genericIdData compares unequal.
    val viewModelParameters = remember(genericIdData) { { parametersOf(genericIdData) } }
    val sduiViewModel = koinViewModel<UnSeenNotificationsViewModel>(
        key = viewModelKey,
        parameters = viewModelParameters
    )
    // This reads null until the repository emits. It is used only as an effect key below, so the
    // arrival of assets restarts the view model.
    val staticAssets = staticAssetsRepository.all.collectAsState().value
    val postIndexId = LocalPostIndexId.current

    // Restart the view model whenever the data, the static assets or the post index change
    DisposableEffect(genericIdData, staticAssets, postIndexId) {
        sduiViewModel.data = genericIdData
        sduiViewModel.onDataChanged(genericIdData)
        // Every onDataChanged is paired with an onCleanup before the effect runs again for new
        // keys, and also when the composable leaves composition.
        onDispose {
            sduiViewModel.onCleanup()
        }
    }

    // Delegating to the collected state recomposes the row whenever the view model's flag changes,
    // so the badge shows or hides without other input.
    val hasUnseenNotifications by sduiViewModel.hasUnseenNotifications.collectAsState()

    ProfileMenuContent(
        id = _id,
        items = items,
        hasUnseenNotifications = hasUnseenNotifications,
        navigation = navigation,
        logger = logger
    )
}

@Composable
private fun ProfileMenuContent(
    id: String,
    items: ImmutableList<QuickActionItem>,
    hasUnseenNotifications: Boolean,
    navigation: Navigation = LocalNavigation.current,
    logger: AnalyticsLogger = get(),
) {
    // The stored preference is compared with each enum key in lowercase, so differences in case
    // still match. When nothing matches, including when the preference is null, the first enum
    // value's default is used.
    val unitSystem by rememberAppStateValue {
        AppState.UnitSystem.values().firstOrNull {
            it.key.lowercase() == upsxUnitsPreference?.lowercase()
        } ?: AppState.UnitSystem.values().first().default
    }

    // IntrinsicSize.Max makes the row as tall as its tallest column, and each column's
    // fillMaxHeight then stretches to that height. Items whose labels wrap to different line
    // counts still share a top edge.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val modal = LocalModal.current
        // The color is read here in composition and handed down, because handleQuickAction runs
        // later inside a click callback.
        val surfaceColor = appColors.dove

        items.forEach { item ->
            val weight = remember { mutableFloatStateOf(1f) }

            // The weight is remembered at 1f and never changed here, so every item takes an equal
            // share of the row width whatever its label length.
            Column(
                modifier = Modifier.weight(weight.floatValue).fillMaxHeight().testTagId(item.key + "_button"),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // TopStart stacking lets the optional badge overlay the circular icon button,
                // while the badge places itself at TopEnd.
                Box(contentAlignment = Alignment.TopStart) {
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .background(appColors.elephant30, RoundedCornerShape(CornerSize(18.dp)))
                            .clickable {
                                handleQuickAction(logger, id, item, modal, surfaceColor, navigation)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon name first goes through getUnitValue, so only the "units" item
                        // changes its drawable with the unit system.
                        Image(
                            painter = painterResource(
                                LocalResourceProvider.current.drawable(item.iconName.getUnitValue(unitSystem))
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp).testTagId(item.key + "_icon"),
                            colorFilter = ColorFilter.tint(appColors.panther)
                        )
                    }

                    // The badge appears only when the flag is true and the item key is exactly
                    // "notifications". Other items never show it.
                    if (hasUnseenNotifications && item.key == "notifications")
                        Image(
                            painter = painterResource(id = R.drawable.red_notification_round_badge),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .padding(top = 1.dp)
                                    .align(Alignment.TopEnd)
                                    .testTagId("notificationBadge")
                        )
                }
                Spacer(modifier = Modifier.height(6.dp))
                AutoResizeLocalizedText(
                    modifier = Modifier.testTagId(item.key + "_label"),
                    item.title,
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.panther
                )
            }
        }
    }
    // These are emitted after the Row, so they are laid out by whatever parent hosts this
    // composable rather than inside the row.
    Spacer(modifier = Modifier.height(24.dp))
    HorizontalDivider()
}

/**
 * The click is always logged before acting, with the module id and the item key. The key "places"
 * opens its target page as a full-stack modal over the given surface color. Every other key
 * navigates to its target page directly.
 */
private fun handleQuickAction(
    logger: AnalyticsLogger,
    id: String,
    item: QuickActionItem,
    modal: Modal,
    surfaceColor: Color,
    navigation: Navigation
) {
    logger.logClickEvent(id, item.key)
    if (item.key == "places") {
        modal.show(
            variant = ModalVariant.FullStack,
            backgroundColor = surfaceColor,
            pageKey = PageKey(item.targetPageKey)
        )
    } else {
        navigation.navigateTo(PageKey(item.targetPageKey))
    }
}

/**
 * Names other than "units" come back unchanged: "share" stays "share", while "units" with Metric
 * becomes "ic_units_celsius". The when is exhaustive over the three unit systems, so adding a
 * system requires a new branch here.
 */
private fun String.getUnitValue(unitSystem: AppState.UnitSystem): String {
    if (this != "units") return this
    return when (unitSystem) {
        AppState.UnitSystem.Imperial -> "ic_units_fahrenheit"
        AppState.UnitSystem.Metric -> "ic_units_celsius"
        AppState.UnitSystem.Hybrid -> "ic_units_hybrid"
    }
}

/**
 * PreviewDependencyProvider supplies the Koin dependencies that ProfileMenuModule resolves. No
 * item has the key "notifications", so the badge never shows in this preview.
 */
@ScreenClasses
@Composable
fun ProfileMenuPreview() {
    PreviewDependencyProvider {
        ProfileMenuModule(
            _id = "preview",
            items =
                persistentListOf(
                    QuickActionItem(title = "Share", iconName = "share", key = "share", targetPageKey = "share_sheet_key", actionType = ""),
                    QuickActionItem(title = "Units", iconName = "units", key = "units", targetPageKey = "units_key", actionType = "")
                )
        )
    }
}
