/*
 * Composes a server-driven navigation bar from SDUI node definitions and action lists. Two polling
 * states, refreshed every 100 ms, track open modals and decide whether the back chevron shows. The
 * three optional center nodes become slot lambdas for NavBar, and in retro mode the left slot can
 * be swapped for a logo. The color scheme comes from the dynamic value first, then the static key,
 * then the default. A back tap may log analytics, then runs the supplied actions or pops
 * navigation.
 */
package com.weather.corgikit.sdui.rendernodes.navbar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.AnalyticsBackChevronClickEventEnableStateHandler
import com.weather.corgikit.context.sizeWithTestTag
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.retromode.LocalEffectiveRetro
import com.weather.corgikit.retromode.RetroMusicToggleButton
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme
import com.weather.corgikit.sdui.designlib.navigation.elements.NavBar
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalDynamicNavBarColorScheme
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
fun NavBarModule(
    _id: String,
    nodeInfo: NodeInfo,
    modifier: Modifier,
    left: SduiNodeDefinition?,
    secondaryNode: SduiNodeDefinition?,
    tertiaryNode: SduiNodeDefinition?,
    staticColorScheme: String?,
    selected: Boolean?,
    items: ImmutableList<Action>?,
    navigation: Navigation = LocalNavigation.current,
    modal: Modal = LocalModal.current,
    analyticsLogger: AnalyticsLogger = koinInject(),
    logger: Logger = koinInject(),
    backChevronHandler: AnalyticsBackChevronClickEventEnableStateHandler = koinInject(),
) {
    // The message is built in a lambda, so the string is only formatted if the logger evaluates
    // it; this runs on every recomposition.
    logger.d(TAG, LoggingMetaTags.module) { "composition of NavBarModule with nodeInfo=$nodeInfo" }
    // Modal offers no observable state here, so hasModals is polled every 100 ms. The loop
    // restarts when the modal instance changes and is cancelled when the composable leaves
    // composition.
    val hasModals by produceState(initialValue = false, modal) {
        while (isActive) {
            value = modal.hasModals()
            delay(100)
        }
    }
    // Keyed on hasModals and left, so the loop restarts with fresh captured values whenever either
    // changes, while navigation.isRoot() is re-read on each tick.
    val backVisible by produceState(
        initialValue = !navigation.isRoot(),
        navigation,
        hasModals,
        left,
    ) {
        while (isActive) {
            // The back chevron shows on any non-root screen, or on the root when modals are open
            // and no left node was supplied. For example, root with a modal open and left == null
            // gives true, but the same state with a left node gives false.
            value = !navigation.isRoot() || (hasModals && left == null)
            delay(100)
        }
    }
    val coroutineScope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()
    // Assigned on every recomposition, so the status bar is forced visible again whenever this
    // composable recomposes.
    systemUiController.isStatusBarVisible = true

    // Each action is wrapped with the local dependencies so it can run later outside composition;
    // a null items list leaves actions null, which makes back taps fall through to popPage.
    val actions = items?.map {
        it.withLocalDependencies()
    }

    actions?.let {
        // Registered with enabled = false, so the system back gesture does not invoke this
        // callback; it only exists when items is non-null.
        BackHandler(false) {
            handleBackTapAction(actions)
        }
    }

    val isRetro = LocalEffectiveRetro.current
    val primaryContent = left?.let {
        @Composable { modifier: Modifier ->
            if (isRetro && !backVisible) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = modifier,
                ) {
                    Image(
                        painter = painterResource(R.drawable.retro_twc_logo),
                        contentDescription = null,
                        modifier = sizeWithTestTag(36f, Modifier, "retroTwcLogo"),
                    )
                    RetroMusicToggleButton()
                }
            } else {
                Render(it, modifier)
            }
        }
    }
    val secondaryContent = secondaryNode?.let {
        @Composable { modifier: Modifier -> Render(it, modifier) }
    }
    val tertiaryContent = tertiaryNode?.let {
        @Composable { modifier: Modifier -> Render(it, modifier) }
    }

    val modalStatus = LocalModalStatus.current
    // A non-full-screen modal is already below the status bar, so no inset is added; otherwise the
    // top padding equals the status bar inset.
    val statusBarPadding = if (modalStatus.isRunningOnModal && !modalStatus.isFullScreen) {
        0.dp
    } else {
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    }

    // A dynamic color scheme from the backend takes precedence; an unknown key resolves to the default scheme.
    // Without a dynamic value the static color scheme is matched, also falling back to the default.
    val dynamicScheme = LocalDynamicNavBarColorScheme.current.value
    // Matching ignores case with Locale.ROOT, so a dynamic "DARK" matches a key "dark". A null
    // staticColorScheme compares null against each key, finds nothing, and yields the default.
    val effectiveColorScheme = dynamicScheme?.let { dynamic ->
        ColorScheme.values().find { scheme ->
            scheme.key.lowercase(Locale.ROOT) == dynamic.lowercase(Locale.ROOT)
        } ?: ColorScheme.values().first().default
    } ?: ColorScheme.values().find { scheme ->
        scheme.key.lowercase(Locale.ROOT) == staticColorScheme?.lowercase(Locale.ROOT)
    } ?: ColorScheme.values().first().default
    logger.d(TAG, LoggingMetaTags.module) { "NavBar color scheme: static=$staticColorScheme, dynamic=$dynamicScheme, effective=$effectiveColorScheme" }

    NavBar(
        modifier = modifier.padding(top = statusBarPadding),
        hasBackButton = backVisible,
        leadingContent = primaryContent,
        centerContent = secondaryContent,
        trailingContent = tertiaryContent,
        colorScheme = effectiveColorScheme,
        onBackClick = {
            coroutineScope.launch {
                // Analytics are gated per module id. The source is decided from modal.hasModals()
                // at tap time rather than from the polled state: IN_APP with modals open,
                // otherwise IN_APP_PUSH_ROOT.
                if (backChevronHandler.isEnabled(_id)) {
                    val backTapSource = if (modal.hasModals()) {
                        BackTapSource.IN_APP
                    } else {
                        BackTapSource.IN_APP_PUSH_ROOT
                    }
                    analyticsLogger.sendBackTapAnalyticsEvent(backTapSource, _id)
                }

                // When actions are supplied they replace popPage entirely; an empty list therefore
                // does nothing on tap.
                if (actions != null) {
                    handleBackTapAction(actions)
                } else {
                    navigation.popPage()
                }
            }
        },
    )
}

/**
 * Renders a bold localized title, coloring it by resolving tintHexColor through the resource
 * provider with pureWhite passed alongside.
 */
@Composable
fun NavTitleModule(
    title: String,
    tintHexColor: String,
    resourceProvider: ResourceProvider = LocalResourceProvider.current,
) {
    LocalizedText(
        title,
        modifier = Modifier.testTagId("navTitle"),
        style = AppTheme.typography.bodyMBold,
        color = resourceProvider.color(
            tintHexColor,
            appColors.pureWhite,
        ),
    )
}

/**
 * Runs the actions in list order with the default dependency provider. An empty list
 * runs nothing.
 */
private fun handleBackTapAction(backTap: List<Action>) {
    backTap.forEach { it.invoke() }
}

/**
 * Tag shared by both debug log calls in NavBarModule.
 */
private const val TAG = "NavBarModule"
