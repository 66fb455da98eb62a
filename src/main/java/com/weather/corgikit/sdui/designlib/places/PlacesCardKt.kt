/*
 * Draws a single rounded prompt card as a stateless composable: the caller passes a localization
 * code for the text, a Dp offset that enlarges the card's top, and a tap callback, and every
 * interaction goes back out through that callback.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId

// Rounded prompt row with a warning icon, the prompt text and a chevron; tapping it invokes onClicked.
@Composable
fun LocationsCoplanarCard(
    horizontalReduction: Dp,
    coplanarPrompt: String,
    onClicked: () -> Unit,
) {
    // horizontalReduction is added to both the minimum height and the top padding, so it grows the
    // card from the top only; for example, 4.dp gives a 40.dp minimum height and 14.dp top padding
    // while the bottom stays 12.dp. The background comes before the padding, so the colour fills
    // the padded edges. The test tag and click handler come after the padding, so they cover only
    // the inner content area. The text's weight(1f) takes all width left over after the two 16.dp
    // icons and the 8.dp gaps, which keeps the chevron at the end.
    Row(
        modifier = Modifier
            .heightIn(min = 36.dp + horizontalReduction)
            .fillMaxWidth()
            .background(
                color = appColors.whale1,
                shape = RoundedCornerShape(16.dp),
            )
            .padding(
                start = 16.dp,
                top = 10.dp + horizontalReduction,
                end = 16.dp,
                bottom = 12.dp,
            )
            .testTagId("coplanarCard")
            .clickableIgnoreRipple {
                // The card holds no state, so each tap only forwards to the caller's lambda.
                onClicked()
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Warning icon (left side)
        Image(
            painter = painterResource(R.drawable.warning_square),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(appColors.koala50),
        )

        // Prompt text (center)
        LocalizedText(
            text = coplanarPrompt,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.captionMRegular,
        )

        // Chevron icon (right side)
        Image(
            painter = painterResource(R.drawable.chevron_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(appColors.koala50),
        )
    }
}
