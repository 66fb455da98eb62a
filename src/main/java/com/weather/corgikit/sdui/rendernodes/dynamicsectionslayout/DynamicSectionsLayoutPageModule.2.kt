/*
 * Lays out a full-size page with the app's pure-white background and hands all drawing to
 * DynamicSectionsLayoutPageBoxContent, together with the BoxWithConstraints scope. First it decides whether
 * the hub floating button shows, feeding the previous decision back in, and whether the button has
 * anything to act on. It adds extra bottom clearance to the insets for the button and pill bar.
 * While on screen, it sets the status bar icon appearance from the app colors.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabContent
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.getAppColors
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun DynamicSectionsLayoutPage(
    topSlots: ImmutableList<@Composable () -> Unit>,
    fabContent: (@Composable (Boolean) -> Unit)?,
    bottomSlots: ImmutableList<@Composable () -> Unit>,
    listState: LazyListState,
    tabs: ImmutableList<YouTabContent>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    fabItem: FloatButtonItem?,
    fabItems: ImmutableList<FloatButtonItem>,
    darkStatusBar: Boolean,
    onFabClick: () -> Unit,
    onFabItemClick: (FloatButtonItem) -> Unit,
    provider: ResourceProvider,
    showSections: Boolean,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    showBottomBar: Boolean = true,
    tabCount: Int = 0,
    pageIndex: Int = tabCount,
    pinned: Boolean? = null,
    hasTravelFab: Boolean = true,
    headerHeight: Int = 0,
    compact: Boolean = false,
    title: String? = null,
    subtitle: String? = null,
    animate: Boolean = true,
    travelAddControlState: TravelAddControlState? = null,
) {
    val bottomNavHeight = LocalPageLayoutInfo.current.navBar
    val outerInsets = LocalPageLayoutInfo.current

    // Starts as null before any decision exists. It is passed back into shouldShowYouHubFab so
    // that call can see its previous result.
    val fabShown = remember { mutableStateOf<Boolean?>(null) }
    val currentTabTag = tabs.getOrNull(selectedTab)?.config?.id
    val hasYouHubFab =
        shouldShowYouHubFab(
            currentTabTag,
            tabCount,
            hasTravelFab,
            fabShown.value,
        )
    // SideEffect runs after composition commits, so this write does not affect the current pass. A
    // changed value recomposes and is then passed back in.
    SideEffect { fabShown.value = hasYouHubFab }
    val youHubFabTriggerDismissed = remember { mutableStateOf(false) }
    val showYouHubFabTrigger = hasYouHubFab && !youHubFabTriggerDismissed.value
    SideEffect {
        // Clearing the flag whenever the button is hidden makes the trigger appear again the next
        // time the button shows.
        if (!hasYouHubFab) youHubFabTriggerDismissed.value = false
    }

    // With fabItem null, fabItems empty and no travelAddControlState, this is false even when
    // hasYouHubFab is true.
    val fabEnabled = hasYouHubFab && (fabItem != null || fabItems.isNotEmpty() || travelAddControlState != null)

    // Pill bar height; counts as zero when there are no tabs.
    val density = LocalDensity.current
    val pillBarHeightState = remember { mutableStateOf(YOU_TABS_PILL_BAR_HEIGHT) }
    val pillBarHeight = if (tabs.isNotEmpty()) pillBarHeightState.value else 0.dp
    val youExtraBottomClearance =
        youHubExtraBottomClearance(hasFab = fabEnabled, pillBarHeight = pillBarHeight)
    // Only the bottom changes: the provider adds the clearance to the outer bottom, so 24 plus 16
    // gives 40. It is remembered on both inputs, so the same lambda is reused until one of them
    // changes.
    val youHubLayoutInsets =
        outerInsets.copy(
            bottomProvider = remember(outerInsets, youExtraBottomClearance) {
                { outerInsets.bottom + youExtraBottomClearance }
            },
        )

    // Status bar icon contrast; the previous appearance is restored on dispose.
    val view = LocalView.current
    val useDarkSystemUI = getAppColors().useDarkSystemUI
    // isInEditMode is true in tool previews, where the window is not touched.
    if (!view.isInEditMode) {
        // Keyed on the view and the color flag, so a theme change first disposes, restoring the
        // old setting, then applies the new one.
        DisposableEffect(view, useDarkSystemUI) {
            // If the context is not itself an Activity, the window and controller are null and
            // every step below does nothing.
            val window = (view.context as? Activity)?.window
            val insetsController = window?.let { WindowCompat.getInsetsController(it, view) }
            val previous = insetsController?.isAppearanceLightStatusBars
            insetsController?.isAppearanceLightStatusBars = !useDarkSystemUI
            onDispose {
                // previous is null only when no controller was found, so nothing is restored in
                // that case.
                if (previous != null) insetsController?.isAppearanceLightStatusBars = previous
            }
        }
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(getAppColors().pureWhite),
    ) {
        // pillBarHeightState is passed as mutable state, so the callee can change the stored
        // height, which sets pillBarHeight on the next composition.
        DynamicSectionsLayoutPageBoxContent(
            youHubLayoutInsets,
            tabs,
            bottomNavHeight,
            darkStatusBar,
            listState,
            headerHeight,
            outerInsets,
            youExtraBottomClearance,
            pinned,
            expanded,
            tabCount,
            hasTravelFab,
            showBottomBar,
            pageIndex,
            fabItem,
            travelAddControlState,
            showYouHubFabTrigger,
            title,
            subtitle,
            compact,
            fabEnabled,
            pillBarHeight,
            showSections,
            fabContent,
            topSlots,
            bottomSlots,
            animate,
            selectedTab,
            onTabSelected,
            density,
            pillBarHeightState,
            onFabClick,
            fabItems,
            onFabItemClick,
            provider,
        )
    }
}
