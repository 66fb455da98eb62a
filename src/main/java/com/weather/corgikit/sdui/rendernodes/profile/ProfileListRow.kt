/*
 * Draws one full-width profile list row. The row has an optional 16dp leading image, a single-line
 * localized label and an optional 16dp trailing icon. An 8dp gap separates each icon from the
 * label, and the gap is only added when that icon is present. A preview renders a row with only a
 * text key.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.LocalTypography
import com.weather.resources.getAppColors

/**
 * textKey goes straight to LocalizedText, so it is a lookup key. The same contentDescription is
 * used for both the leading image and the trailing icon.
 */
@Composable
fun ProfileListRowItem(
    textKey: String,
    modifier: Modifier = Modifier,
    color: Color = getAppColors().panther,
    style: TextStyle = LocalTypography.current.bodyLBold,
    contentDescription: String? = null,
    @DrawableRes iconRes: Int? = null,
    @DrawableRes trailingIconRes: Int? = null,
    emphasized: Boolean = false
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer sits inside this check, so a row without an icon starts its label flush at
        // the start edge.
        if (iconRes != null) {
            // The leading image is drawn untinted, while the trailing icon takes the text color.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        // weight(1f) lets the label take all width left over by the icons. This pushes the
        // trailing icon to the end, and long text is cut to one line with an ellipsis.
        LocalizedText(
            text = textKey,
            modifier = Modifier.weight(1f),
            style = style,
            color = color,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        trailingIconRes?.let {
            Spacer(modifier = Modifier.width(8.dp))
            // The trailing icon is tinted with the same color as the label, so both change
            // together when color is overridden.
            Icon(
                painter = painterResource(id = it),
                contentDescription = contentDescription,
                modifier = Modifier.size(16.dp),
                tint = color
            )
        }
    }
}

@ScreenClasses
@Composable
fun ProfileListRowPreview() {
    PreviewDependencyProvider {
        // Only textKey is set, so the preview shows the default color and style with no icons.
        ProfileListRowItem(
            textKey = "Location"
        )
    }
}
