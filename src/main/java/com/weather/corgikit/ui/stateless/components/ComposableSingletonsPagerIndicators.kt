/*
 * Previews PagerIndicators on the first of three pages, with a single page, and on the last of
 * three pages, where currentPage 2 is the last zero-based index.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun previewPagerIndicatorsFirst() {
    PagerIndicators(
        pageCount = 3,
        currentPage = 0,
    )
}

@Preview
@Composable
private fun previewPagerIndicatorsSingle() {
    PagerIndicators(
        pageCount = 1,
        currentPage = 0,
    )
}

@Preview
@Composable
private fun previewPagerIndicatorsSelected() {
    PagerIndicators(
        pageCount = 3,
        currentPage = 2,
    )
}
