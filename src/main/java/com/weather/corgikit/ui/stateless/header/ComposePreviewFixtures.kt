package com.weather.corgikit.ui.stateless.header

import androidx.compose.runtime.Composable
import com.weather.corgikit.ui.stateless.navbar.NavBar
import com.weather.corgikit.ui.stateless.navbar.NavBarData

/**
 * Header data shown by the compact header previews.
 */
internal object ComposePreviewFixtures {
    /** A title alone. */
    val CompactHeaderPlain = CompactHeaderData(title = "Title")

    /** A title with no subtitle, tag or click, as a layers sheet shows it. */
    val CompactHeaderLayersOnly = CompactHeaderData(title = "Layers")

    /** A clickable title with a subtitle: the collapsed title shows as a picker. */
    val CompactHeaderWithTitleClick = CompactHeaderData(title = "Title", subtitle = "Subtitle", onTitleClick = {})
}

/**
 * A nav bar with nothing but [headerData] in its centered pill slot.
 */
@Composable
internal fun BareNavBar(headerData: @Composable () -> Unit) {
    NavBar(data = NavBarData(navPill = headerData, navPillCentered = true))
}
