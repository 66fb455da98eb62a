/*
 * Draws a page header: a large bold localized title inset below the status bar, with a solid
 * background only when collapsed. Three previews render it at a fixed 70dp height, each supplying
 * a string map so the title key resolves to text. Two standalone helpers compute layout sizes: a
 * minimum height for content after a sticky element, and a bottom offset for a floating button.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

@Composable
internal fun YouHubYouHeader(
    productTitleTextResourceKey: String,
    modifier: Modifier = Modifier,
    isCollapsed: Boolean = false
) {
    // The top padding equals the status bar inset, so the title always starts below the status
    // bar, whether or not the header is collapsed.
    Column(
        modifier = modifier
            .fillMaxWidth()
            // The header gets a solid background only once it is collapsed.
            .background(if (isCollapsed) appColors.panther else Color.Transparent)
            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The parameter is a resource key that LocalizedText resolves, not display text. The
        // 41.6sp line height is 1.04 × the 40sp font size, and turning off font padding stops
        // extra space being added above and below the glyphs.
        LocalizedText(
            text = productTitleTextResourceKey,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .testTagId("youHubYouHeader"),
            style = TextStyle(
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 41.6.sp,
                letterSpacing = (-1.6).sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            color = if (isCollapsed) appColors.dove else appColors.panther
        )
        // This 8dp gap is part of the header's own height.
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * The key in the supplied strings map must match productTitleTextResourceKey, so the preview can
 * show resolved text.
 */
@ScreenClasses
@Composable
private fun YouHubYouHeaderAllTabPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(strings = mapOf("Routine:myPlans" to "My Plans"))
    ) {
        YouHubYouHeader(
            productTitleTextResourceKey = "Routine:myPlans",
            modifier = Modifier.height(70.dp),
            isCollapsed = true
        )
    }
}

@ScreenClasses
@Composable
private fun YouHubYouHeaderActivitiesTabPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(strings = mapOf("Routine:activities" to "Activities"))
    ) {
        YouHubYouHeader(
            productTitleTextResourceKey = "Routine:activities",
            modifier = Modifier.height(70.dp),
            isCollapsed = true
        )
    }
}

/**
 * This preview renders a longer single word at the same 40sp size within the same 70dp height.
 */
@ScreenClasses
@Composable
private fun YouHubYouHeaderLongTranslationPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(strings = mapOf("Profile:interests" to "Interessengebiete"))
    ) {
        YouHubYouHeader(
            productTitleTextResourceKey = "Profile:interests",
            modifier = Modifier.height(70.dp),
            isCollapsed = true
        )
    }
}

/**
 * This is all or nothing: a true flag with a 640dp viewport returns 640dp, and a false flag
 * returns 0dp whatever the viewport.
 */
fun afterStickyBodyMinHeight(reserveViewport: Boolean, viewportHeight: Dp): Dp {
    if (reserveViewport) {
        return viewportHeight
    }
    return 0.dp
}

// Distance of the FAB from the bottom edge: a fixed 16dp gap plus the stacked bottom bars.
fun fabBottomOffset(navBar: Dp, systemInset: Dp, pillBarHeight: Dp): Dp {
    // Example: a 56dp nav bar, a 24dp inset and a 48dp pill bar give 16 + 56 + 24 + 48 = 144dp.
    return 16.dp + navBar + systemInset + pillBarHeight
}
