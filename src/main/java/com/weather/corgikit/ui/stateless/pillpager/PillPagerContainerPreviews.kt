/*
 * Renders design-time previews for the pill pager feature, with no runtime role. The page previews
 * each pass a title and one of two background colors to PreviewPage. The pager previews feed
 * PillPagerContainer with data from fakePillPagerData, varying the visible count.
 */
package com.weather.corgikit.ui.stateless.pillpager

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.ui.stateless.homescreen.PreviewPage
import com.weather.resources.appColors

// ── Previews ───────────────────────────────────────────────────────────────────

@Preview
@Composable
private fun previewPhotosPage() = PreviewPage("Photos", appColors.koala10)

@Preview
@Composable
private fun previewVideoPage() = PreviewPage("Video", appColors.koala20)

@Preview
@Composable
private fun previewEcho1Page() = PreviewPage("Air Quality", appColors.koala10)

@Preview
@Composable
private fun previewEcho2Page() = PreviewPage("Allergy", appColors.koala20)

@Preview
@Composable
private fun previewUvIndexPage() = PreviewPage("UV Index", appColors.koala20)

@Preview
@Composable
private fun previewNewsPage() = PreviewPage("News", appColors.koala10)

@Preview
@Composable
private fun previewHealthPage() = PreviewPage("Health", appColors.koala10)

@Preview
@Composable
private fun previewPillPagerFull() {
    // Only this preview passes tabCount; the other pager previews rely on fakePillPagerData's
    // default for it.
    PillPagerContainer(
        data = fakePillPagerData(
            visibleCount = 8,
            tabCount = 7,
        ),
    )
}

@Preview
@Composable
private fun previewPillPagerFew() {
    PillPagerContainer(
        data = fakePillPagerData(
            visibleCount = 4,
        ),
    )
}

@Preview
@Composable
private fun previewPillPagerSingle() {
    // A visible count of 1 is the smallest case the pager previews cover.
    PillPagerContainer(
        data = fakePillPagerData(
            visibleCount = 1,
        ),
    )
}

/** Preview of [PillPagerInfoReadout] standalone. */
@Preview
@Composable
private fun previewInfoReadout() {
    // Called with no arguments, so the preview shows only the readout's default state.
    PillPagerInfoReadout()
}
