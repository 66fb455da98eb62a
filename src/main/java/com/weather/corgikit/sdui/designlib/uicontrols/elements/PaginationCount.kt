/*
 * Draws a stateless pagination bar, with a left arrow, a "page / total" label and a right arrow
 * spread across the full width and aligned on their bottom edges. The arrows never change the page
 * themselves. Each one passes the page currently shown to its callback, so the caller works out
 * the new page and recomposes with it.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.profile.ScreenReader
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.getAppColors

@Composable
fun PaginationCount(
    modifier: Modifier = Modifier,
    currentPage: Int,
    pageCount: Int,
    reader: ScreenReader?,
    color: Color,
    onLeftButtonClicked: (currentPage: Int) -> Unit,
    onRightButtonClicked: (currentPage: Int) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag("paginationCount"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // The accessibility label comes from reader. When reader is null, the arrow has no content
        // description.
        Image(
            painter = painterResource(R.drawable.ic_carousel_left_arrow),
            contentDescription = reader?.paginationLeftDesc,
            modifier = Modifier.clickable(onClick = {
                onLeftButtonClicked(currentPage)
            })
        )
        // currentPage is zero-based but the label is one-based. For example, currentPage 3 with
        // pageCount 5 reads "4  /  5", as the preview below shows.
        LocalizedText(
            text = "${currentPage + 1}  /  $pageCount",
            color = color
        )
        Image(
            painter = painterResource(R.drawable.ic_carousel_right_arrow),
            contentDescription = reader?.paginationRightDesc,
            modifier = Modifier.clickable(onClick = {
                onRightButtonClicked(currentPage)
            })
        )
    }
}

/**
 * Preview of the fourth of five pages, with panther text and no-op arrow callbacks.
 */
@Composable
@ScreenClasses
fun PaginationCountPreview() {
    PaginationCount(
        currentPage = 3,
        pageCount = 5,
        reader = ScreenReader("", ""),
        color = getAppColors().panther,
        onLeftButtonClicked = {},
        onRightButtonClicked = {},
    )
}
