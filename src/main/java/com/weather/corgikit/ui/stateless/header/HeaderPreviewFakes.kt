package com.weather.corgikit.ui.stateless.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

/**
 * Uses a fixed 180 by 50 dp box, so the slot keeps its size whatever the label, with "AD" centred
 * inside.
 */
@Composable
fun FakeAdSlot() {
    Box(
        modifier = Modifier
            .size(180.dp, 50.dp)
            .background(
                color = getAppColors().pureWhite20,
                shape = AppTheme.shapes.small
            ),
        contentAlignment = Alignment.Center
    ) {
        LocalizedText(
            text = "AD",
            style = AppTheme.typography.captionMBold,
            color = getAppColors().pureWhite
        )
    }
}

/**
 * The box has no fixed size, so the pill's width is the text width plus 12 dp on each side;
 * CircleShape on this wider box gives it round ends.
 */
@Composable
fun FakeLocationPill(text: String = "Portland, OR") {
    Box(
        modifier = Modifier
            .background(
                color = getAppColors().koala40_80,
                shape = CircleShape
            )
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        LocalizedText(
            text = text,
            style = AppTheme.typography.bodyMRegular,
            color = getAppColors().pureWhite
        )
    }
}

/**
 * Shared by both nav buttons so they stay square, which makes CircleShape draw a true circle.
 */
private val FakeNavBarButtonSize = 36.dp

@Composable
private fun FakeNavBarButton(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(FakeNavBarButtonSize)
            .background(
                color = getAppColors().koala40_80,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        LocalizedText(
            text = text,
            style = AppTheme.typography.bodyMBold,
            color = getAppColors().pureWhite
        )
    }
}

/**
 * A nav bar row with a button on the start edge, [content] centered and a button on the end edge.
 * Pass [content] to preview a header slot inside the row.
 */
@Composable
fun FakeNavBarRow(
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        FakeNavBarButton(text = "‹", modifier = Modifier.align(Alignment.CenterStart))
        // With null content the row shows only the two buttons. The end button is drawn last, so
        // it sits on top of content wide enough to reach it.
        if (content != null) {
            Box(modifier = Modifier.align(Alignment.Center)) { content() }
        }
        FakeNavBarButton(text = "S", modifier = Modifier.align(Alignment.CenterEnd))
    }
}

/**
 * Previews a page header with the default location text centred between the two buttons.
 */
@Composable
fun FakePageNavBar() = FakeNavBarRow(content = { FakeLocationPill() })

/**
 * The tag's size follows the label plus its small padding.
 */
@Composable
fun FakeTag(label: String) {
    Box(
        modifier = Modifier
            .background(
                color = getAppColors().pureWhite,
                shape = AppTheme.shapes.small
            )
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        LocalizedText(
            text = label,
            style = AppTheme.typography.captionMBold,
            color = getAppColors().whale4
        )
    }
}
