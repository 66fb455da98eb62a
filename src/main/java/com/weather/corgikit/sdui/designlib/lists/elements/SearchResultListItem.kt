/*
 * Renders one place search result as a row: a location pin, a bold name over a smaller context
 * line, an optional round button at the end, and a divider underneath. The data's disabled flag
 * picks the pin and text color and the button's content color. The showButton and onButtonClick
 * parameters control the trailing button. A preview composes three rows covering the enabled,
 * disabled and button-free cases.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.appsflyer.internal.s_2
import com.weather.corgikit.R
import com.weather.corgikit.diagnostics.ui.home.ActivityCasts
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

@Composable
fun SearchResultListItem(
    data: SearchResultItemData,
    modifier: Modifier = Modifier,
    showButton: Boolean = true,
    onButtonClick: () -> Unit = {}
) {
    // Shared color lookups that take the composer and a group key and return the packed color value
    val textColor = if (data.disabled) {
        // The packed value is wrapped with toULong because the Color constructor takes the raw
        // ULong color value, not an ARGB Int.
        Color(ActivityCasts.disabledTextColor(currentComposer, -308678953, currentComposer, 0).toULong())
    } else {
        Color(s_2.f(currentComposer, -308678217, currentComposer, 0).toULong())
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The pin is tinted with textColor so it greys out together with the text, and its
            // null contentDescription marks it as decorative for accessibility.
            Icon(
                painter = painterResource(id = R.drawable.ic_location),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = textColor
            )
            // weight(1f) gives the text column all the width the pin and button leave, so a long
            // name or context is cut with an ellipsis on one line instead of pushing the button
            // off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LocalizedText(
                    text = data.name,
                    style = AppTheme.typography.bodyLBold,
                    color = textColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                LocalizedText(
                    text = data.contextName,
                    style = AppTheme.typography.bodySRegular,
                    color = textColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // When showButton is false the button is not composed at all, so onButtonClick can
            // never fire for this row.
            if (showButton) {
                val buttonContentColor =
                    if (data.disabled) {
                        // A disabled row only changes the button's content color; onClick is still
                        // passed through, so the button stays clickable.
                        appColors.panther10
                    } else {
                        Color(s_2.f(currentComposer, -1774259695, currentComposer, 0).toULong())
                    }
                // Border and background use the same color, so the border does not show as a
                // separate outline.
                RoundButton(
                    style = RoundButtonStyle.Custom(
                        contentColor = buttonContentColor,
                        borderColor = appColors.panther5,
                        solidBackgroundColor = appColors.panther5
                    ),
                    contentDescription = null,
                    isSelected = false,
                    onClick = onButtonClick
                )
            }
        }
        // The divider sits in the outer column below the padded row, so the row's 12dp vertical
        // padding sits above it rather than around it.
        Divider()
    }
}

@Composable
@Preview
fun SearchResultListItemPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This first row shows the defaults: enabled, with the button shown.
        SearchResultListItem(data = SearchResultItemData("Dallas", "Dallas, TX"))
        SearchResultListItem(
            data = SearchResultItemData(
                "Miami Beach",
                "Miami Beach, FL",
                disabled = true
            )
        )
        SearchResultListItem(
            data = SearchResultItemData("Mountain View", "Mountain View, CA"),
            showButton = false
        )
    }

}
