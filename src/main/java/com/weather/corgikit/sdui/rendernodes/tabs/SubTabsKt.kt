/*
 * Draws a row of sub-tabs. It picks a color set from the current bar mode and animates it toward
 * that set. It takes the shelf height from a composition local and hands drawing and selection to
 * SubTabShelf. On every layout pass, SubTabs reports the container's window bounds through
 * onTabBoundsChanged. toAnimated turns a fixed AnimatedColors into one whose fields ease toward
 * new targets when the mode changes. A preview renders a three-tab sample inside
 * PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.rendernodes.tabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubTabShelf
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData
import com.weather.corgikit.sdui.rendernodes.expandableheader.SubTabBarColorMode
import com.weather.corgikit.sdui.rendernodes.expandableheader.SubTabBarMode
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.helios.utils.DayNightTextMode
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get
import kotlin.math.roundToInt

private const val TAG = "SubTabs"

/**
 * Without a provider, a fresh SubTabsState is the default, so the shelf height falls back to
 * whatever that default holds.
 */
val LocalSubTabs: ProvidableCompositionLocal<SubTabsState> = compositionLocalOf { SubTabsState() }

@Composable
fun SubTabs(
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    tabsTitles: ImmutableList<String>,
    tabsColors: ImmutableList<Color>? = null,
    tabIds: ImmutableList<String>? = null,
    tabsIcons: ImmutableList<String>? = null,
    tabsIconColors: ImmutableList<Color>? = null,
    onTabSelected: (String, Int) -> Unit = { _, _ -> },
    data: SubtabShelfData? = null,
    onReset: () -> Unit = {},
    subTabBarModeProvider: () -> SubTabBarMode,
    onTabBoundsChanged: (IntRect) -> Unit = {},
    onShelfBoundsChanged: ((IntRect) -> Unit)? = null,
    selectedIndexes: ImmutableList<Int>? = persistentListOf(),
    selectedColor: Color? = null,
    showSelectedColors: Boolean? = false,
    unselectedColor: Color? = null,
    logger: Logger = get(),
    onIndexesChanged: ((List<Int>)-> Unit)? = null
) {
    // The provider is called again on every recomposition, so a mode change is picked up on the
    // next frame.
    val colorMode = subTabBarModeProvider().colorMode
    // The when has no else branch, so adding a value to SubTabBarColorMode will not compile until
    // a matching color set is added here. The chosen set is then animated, not applied at once.
    val colors = when (colorMode) {
        SubTabBarColorMode.LIGHT_TEXT_SET -> {
            AnimatedColors(
                backgroundColor = AppTheme.colors.background,
                selectedTextColor = AppTheme.colors.onBackground,
                unSelectedTextColor = AppTheme.colors.onSecondary,
                indicatorLine = AppTheme.colors.onBackground.copy(0.1f),
                indicatorColor = AppTheme.colors.onBackground,
            )
        }

        SubTabBarColorMode.DARK_TEXT_SET -> {
            AnimatedColors(
                backgroundColor = AppTheme.colors.background,
                selectedTextColor = AppTheme.colors.onBackground,
                unSelectedTextColor = AppTheme.colors.onSecondary,
                indicatorLine = AppTheme.colors.onBackground.copy(0.1f),
                indicatorColor = AppTheme.colors.onBackground,
            )
        }

        // Transparent sets give the background zero alpha so the page shows through. Their text
        // colors come from fixed LightColors or app-color entries rather than AppTheme.
        SubTabBarColorMode.TRANSPARENT_LIGHT_TEXT_SET -> {
            AnimatedColors(
                backgroundColor = getAppColors().pageBackground.copy(0f),
                selectedTextColor = LightColors.pureWhite,
                unSelectedTextColor =getAppColors().koala50.copy(alpha = .6f),
                indicatorLine = getAppColors().panther.copy(.1f),
                indicatorColor = getAppColors().panther,
            )
        }

        SubTabBarColorMode.TRANSPARENT_DARK_TEXT_SET -> {
            AnimatedColors(
                backgroundColor = getAppColors().pageBackground.copy(0f),
                selectedTextColor = LightColors.panther,
                unSelectedTextColor =LightColors.koala50.copy(alpha = .8f),
                indicatorLine = getAppColors().panther.copy(.1f),
                indicatorColor = getAppColors().panther,
            )
        }
    }.toAnimated()

    // A single tab gets no visible shelf
    val shelfHeight = if (tabsTitles.size < 2) 0.dp else LocalSubTabs.current.height
    // Checking every adapter's debug filter first means the message string is only built when at
    // least one adapter will take it. The loop then sends it only to the adapters that accept it.
    val module = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "SubTabShelf height => $shelfHeight"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }
    // A non-null unselectedColor replaces the mode background. A height of 0.dp, used when there
    // are fewer than two titles, collapses the container while keeping it in layout.
    val containerModifier = modifier.fillMaxWidth().background(unselectedColor ?: colors.backgroundColor)
        .height(shelfHeight).onGloballyPositioned { layoutCoordinates ->
            val position = layoutCoordinates.positionInWindow()
            // Right and bottom are the window position plus the size, each rounded. For example, x
            // = 10.4 and width = 300 give left 10 and right 310, because 310.4 rounds down.
            val size = layoutCoordinates.size
            onTabBoundsChanged(
                IntRect(
                    position.x.roundToInt(),
                    position.y.roundToInt(),
                    (position.x + size.width).roundToInt(),
                    (position.y + size.height).roundToInt()
                )
            )
        }
    // With showSelectedColors true, both text colors come from the animated mode set. Otherwise
    // the selected color is the caller's selectedColor, which may be null, and the unselected text
    // color is null. SubTabShelf draws no icons, so tabsIcons, tabsIconColors and unselectedColor
    // (the icons' colour) are not passed on.
    val selectedTextColor = if (showSelectedColors == true )  colors.selectedTextColor else selectedColor
    val unSelectedTextColor = if (showSelectedColors == true ) colors.unSelectedTextColor else null


    // onShelfBoundsChanged is passed through as onBoundsChanged, while onTabBoundsChanged is
    // only fired by the container modifier above.
    SubTabShelf(
        modifier = containerModifier,
        tabsTitles = tabsTitles,
        // Each tab's id is the option value onTabSelected receives.
        tabContentDescriptions = tabIds,
        selectedIndex = selectedIndex,
        onTabClick = onTabSelected,
        data = data,
        onLeadingAction = onReset,
        selectedIndices = selectedIndexes ?: persistentListOf(),
        selectedColor = selectedTextColor,
        unselectedColor = unSelectedTextColor,
        logger = logger,
        tabColors = tabsColors,
        onTabsScrolled = onIndexesChanged,
        onBoundsChanged = onShelfBoundsChanged
    )
}




/**
 * Uses the dark text mode with the dark text colour set.
 */
@ScreenClasses
@Composable
fun TabsInTabBarPreview() {
    PreviewDependencyProvider {
        SubTabs(
            modifier = Modifier,
            tabsTitles = persistentListOf("Circus", "Elephant", "Goat"),
            tabsColors = persistentListOf(
                LightColors.pureWhite,
                LightColors.panther,
                LightColors.dove
            ),
            onTabSelected = { _, _ -> },
            subTabBarModeProvider = {
                SubTabBarMode(DayNightTextMode.TextMode.DARK, SubTabBarColorMode.DARK_TEXT_SET)
            },
        )
    }
}

/**
 * Each field gets its own animateColorAsState, so these calls must keep the same order on every
 * composition. When a target color changes, the animation starts from the currently shown value
 * rather than jumping. Each value read gives the current frame's color, and reading it makes the
 * caller recompose while the animation runs.
 */
@Composable
fun AnimatedColors.toAnimated(): AnimatedColors {
    val bg = animateColorAsState(backgroundColor, label = "bgColor")
    val ind = animateColorAsState(indicatorColor, label = "indicatorColor")
    val line = animateColorAsState(indicatorLine, label = "lineColor")
    val selected = animateColorAsState(selectedTextColor, label = "selectedTextColor")
    val unselected = animateColorAsState(unSelectedTextColor, label = "unselectedTextColor")
    return AnimatedColors(
        backgroundColor = bg.value,
        indicatorColor = ind.value,
        indicatorLine = line.value,
        selectedTextColor = selected.value,
        unSelectedTextColor = unselected.value
    )
}
