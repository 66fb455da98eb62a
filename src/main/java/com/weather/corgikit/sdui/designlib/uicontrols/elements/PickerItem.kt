/*
 * Draws one option of a picker as a full-width, rounded surface that can be tapped anywhere. The
 * selected flag drives the whole look: it swaps the background and text colours and adds a
 * trailing icon after the label. The item keeps no selection state of its own. onSelection only
 * reports the tap, so the caller must pass the new selected value back before the item changes.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.LocalTypography
import com.weather.resources.RewriteTheme
import com.weather.resources.getAppColors

/**
 * icon is a drawable resource id and defaults to the checkmark. It is drawn only while selected is
 * true.
 */
@Composable
fun PickerItem(
    key: String,
    onSelection: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    icon: Int = R.drawable.ic_checkmark,
    contentDescription: String? = "",
) {
    val appColors = getAppColors()
    // A selected item uses a panther background and an unselected one uses elephant30.
    val backgroundColor = if (selected) {
        appColors.panther
    } else {
        appColors.elephant30
    }

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onSelection),
        shape = RoundedCornerShape(8.dp),
        color = backgroundColor,
    ) {
        // The text colours invert the background pairing. Dove text sits on the selected panther
        // background, matching the icon tint, and panther text sits on the unselected background.
        val textColor = if (selected) {
            appColors.dove
        } else {
            appColors.panther
        }
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 10.dp,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // key is shown directly as the label, styled with bodyMRegular. Text that runs too
            // long is ellipsized.
            LocalizedText(
                text = key,
                overflow = TextOverflow.Ellipsis,
                color = textColor,
                style = LocalTypography.current.bodyMRegular,
            )

            // The 8 dp spacer and the 16 dp icon are composed only when selected. The Center
            // arrangement keeps the label and icon centred together as a group.
            if (selected) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(icon),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(16.dp),
                    tint = appColors.dove,
                )
            }
        }
    }
}

@Composable
@ScreenClasses
fun PickerItemPreview() {
    // Preview of the selected state, so the checkmark and the inverted colours are visible.
    RewriteTheme {
        PickerItem(
            key = "Item",
            onSelection = {},
            selected = true,
        )
    }
}
