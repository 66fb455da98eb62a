/*
 * Builds Compose previews of the landing experience and the demo data they draw. Each public
 * preview goes through LandingExperiencePreviewScaffold, which wraps its content in a light-theme
 * PreviewDependencyProvider and supplies a form factor, an orientation taken from the window size,
 * and PreviewSafeAreas through composition locals. DemoHomeScreen and DemoSimpleScreen then
 * override only the top safe area with a fixed inset. The demo data builders keep selection in
 * remembered int state, and their callbacks write back into the state the layouts read on
 * recomposition.
 */
package com.weather.corgikit.ui.stateless

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.homescreen.PreviewPagerPill
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData
import com.weather.corgikit.ui.stateless.landingpage.LandingPagePhone
import com.weather.corgikit.ui.stateless.landingpage.LandingPageTabItem
import com.weather.corgikit.ui.stateless.pillpager.PillPagerData
import com.weather.corgikit.ui.stateless.pillpager.PillPagerTab
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import kotlinx.collections.immutable.persistentListOf

private val DEMO_PILL_BAR_INSET = 67.dp

@Composable
internal fun DemoHomeScreen() {
    // copy keeps every other edge of the enclosing LocalSafeAreas value (PreviewSafeAreas under
    // the scaffold) and changes only top.
    CompositionLocalProvider(
        LocalSafeAreas provides LocalSafeAreas.current.copy(top = DEMO_PILL_BAR_INSET),
    ) {
        renderDemoHomeScreen()
    }
}

@Composable
internal fun DemoSimpleScreen() {
    CompositionLocalProvider(
        LocalSafeAreas provides LocalSafeAreas.current.copy(top = DEMO_PILL_BAR_INSET),
    ) {
        renderDemoSimpleScreen()
    }
}

/**
 * Draws a 24 dp filled circle in the given color with one untranslated character centered on it;
 * both the active and inactive tab icons use it.
 */
@Composable
private fun DemoTabIcon(
    char: Char,
    color: Color,
) {
    Box(
        modifier =
            Modifier
                .size(24.dp)
                .background(color, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        LocalizedText(
            text = char.toString(),
            style = AppTheme.typography.bodySRegular,
            color = getAppColors().whale4,
            translate = false,
        )
    }
}

// Picks the phone or tablet form factor from the preview window width.
@ScreenClasses
@Composable
fun LandingExperiencePreview() {
    val density = LocalDensity.current
    // containerSize is in pixels, so it is converted through density; for example, 1080 px at
    // density 2.625 is about 411 dp.
    val screenWidthDp = with(density) { LocalWindowInfo.current.containerSize.width.toDp() }
    // Widths of 600 dp or more count as tablet, so 411 dp gives Phone and 800 dp gives Tablet.
    val isTablet = screenWidthDp >= 600.dp

    LandingExperiencePreviewScaffold(factor = if (isTablet) FormFactor.Tablet else FormFactor.Phone) {
        renderLandingExperiencePreview()
    }
}

@Composable
private fun LandingExperiencePreviewScaffold(
    factor: FormFactor,
    content: @Composable () -> Unit,
) {
    val screenSize = LocalWindowInfo.current.containerSize
    // A square window, with width equal to height, falls through to Portrait.
    val orientation =
        if (screenSize.width > screenSize.height) {
            ScreenOrientation.Landscape
        } else {
            ScreenOrientation.Portrait
        }

    // Always light theme; the tablet and tabs-hidden previews get the same wrapping but pass a
    // fixed form factor instead of the width check.
    PreviewDependencyProvider(darkTheme = false) {
        // Because this provider is nested inside PreviewDependencyProvider, its values win for
        // these three locals within content.
        CompositionLocalProvider(
            LocalFormFactor provides factor,
            LocalScreenOrientation provides orientation,
            LocalSafeAreas provides PreviewSafeAreas,
        ) {
            content()
        }
    }
}

@ScreenClasses
@Composable
fun LandingExperienceTabletPreview() {
    LandingExperiencePreviewScaffold(factor = FormFactor.Tablet) {
        renderLandingExperienceTablet()
    }
}

@ScreenClasses
@Composable
fun LandingExperienceTabsHiddenPreview() {
    LandingExperiencePreviewScaffold(factor = FormFactor.Phone) {
        renderLandingExperienceTabsHidden()
    }
}

// ── Shared demo data ─────────────────────────────────────────────────────────

@Composable
internal fun demoLandingPageData(): LandingPageData {
    // One shared state so the phone and tablet layouts keep the same tab selection
    val sharedTabIndex = remember { mutableIntStateOf(0) }

    // The tabs list is rebuilt on each call, while the selection survives through the remembered
    // state above.
    val tabs = persistentListOf(demoLandingTab("Today"), demoLandingTab("You"), demoLandingTab("Radar"))
    val buildPhone: LandingPageData.PhoneLayout =
        LandingPageData.PhoneLayout(
            tabs = tabs,
            selectedTabIndex = sharedTabIndex.intValue,
            onTabSelected = { sharedTabIndex.intValue = it },
            pageContent = { renderPhoneContent() },
        )

    // The tablet's right side builds its own PhoneLayout instead of reusing buildPhone, so it
    // reads the index when rightContent composes rather than when this function runs.
    return LandingPageData(
        phoneLayout = buildPhone,
        tabletLayout =
            LandingPageData.TabletLayout(
                leftContent = { renderTabletLeftContent() },
                rightContent = {
                    LandingPagePhone(
                        phoneLayout =
                            LandingPageData.PhoneLayout(
                                tabs = tabs,
                                selectedTabIndex = sharedTabIndex.intValue,
                                onTabSelected = { sharedTabIndex.intValue = it },
                                pageContent = { renderPhoneContent() },
                            ),
                    )
                },
            ),
    )
}

/**
 * The label must be non-empty because first() throws on an empty string. The id is the lowercased
 * label, so "Radar" gives "radar", and labels that differ only in case share an id.
 */
private fun demoLandingTab(label: String): LandingPageTabItem =
    LandingPageTabItem(
        label = label,
        inactiveIcon = { color -> DemoTabIcon(label.first(), color) },
        activeIcon = { color -> DemoTabIcon(label.first(), color) },
        id = label.lowercase(),
    )

@Composable
internal fun demoPillPagerData(): PillPagerData {
    // Selection starts at page 0, the Today tab.
    val selectedPage = remember { mutableIntStateOf(0) }
    // remember builds the four tabs once for as long as this call stays in the composition.
    val tabs =
        remember {
            persistentListOf(
                demoPillTab("Today") { renderPillTodayContent() },
                demoPillTab("Activities") { renderPillActivitiesContent() },
                demoPillTab("Places") { renderPillPlacesContent() },
                demoPillTab("Interests") { renderPillInterestsContent() },
            )
        }

    // Swiping and clicking a pill both write the same index, so either one moves the selection;
    // for example, index 2 selects Places.
    return PillPagerData(
        tabs = tabs,
        selectedPageIndex = selectedPage.intValue,
        onPageSelected = { selectedPage.intValue = it },
        onPillClicked = { selectedPage.intValue = it },
    )
}

/**
 * The key is "ChicletSubTab." followed by the label, e.g. "ChicletSubTab.Places", and the raw
 * label is the fallback description.
 */
private fun demoPillTab(
    label: String,
    content: @Composable () -> Unit,
): PillPagerTab =
    PillPagerTab(
        pillContent = { selected -> PreviewPagerPill(label, selected) },
        pageContent = content,
        contentDescriptionKey = "ChicletSubTab.$label",
        fallbackContentDescription = label,
    )
