/*
 * Draws a small rounded pill label with an optional icon and uppercase text. The text is looked up
 * through the composition-local resource provider and then uppercased. Content and background
 * colors each come from the explicit Color argument if one is given, otherwise from a lookup by
 * color name with a theme color as fallback. The icon's content description is read from the
 * injected resourceProvider parameter instead of the composition local.
 */
package com.weather.corgikit.sdui.designlib.premium.subelements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId

import org.koin.androidx.compose.get

private const val TAG = "PremiumTag"

@Composable
fun PremiumTag(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColorName: String? = null,
    contentColorName: String? = null,
    @DrawableRes iconRes: Int? = R.drawable.ic_locked,
    softWrap: Boolean = true,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    testTag: String = "premiumTag",
    resourceProvider: ResourceProvider = get(),
) {
    // text is passed to the resource provider before uppercasing, so the resolved string is what
    // gets uppercased, not the raw argument.
    val upperText = LocalResourceProvider.current.string(text).uppercase()
    // An explicit contentColor wins. Only when it is null is contentColorName looked up, with
    // pureWhite passed as the fallback.
    val contentColorValue: Color =
        contentColor ?: LocalResourceProvider.current.color(
            contentColorName, appColors.pureWhite
        )
    // The background follows the same precedence, with whale3 passed as the fallback color.
    val backgroundColorValue: Color =
        backgroundColor ?: LocalResourceProvider.current.color(
            backgroundColorName, appColors.whale3
        )
    // The default tag maps to a fixed title id; custom tags get a ".title" suffix
    val titleTag = if (testTag == "premiumTag") "PremiumTag.title" else "$testTag.title"
    // The fixed 24dp height minus 4dp vertical padding on each side leaves 16dp for the 12dp icon
    // and the text line.
    Row(
        modifier =
            modifier
                .background(backgroundColorValue, shape = RoundedCornerShape(CornerSize(4.dp)))
                .height(24.dp)
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .testTagId(testTag),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null iconRes drops both the icon and its 2dp spacer, so the text sits alone, centered
        // in the pill.
        iconRes?.let {
            Icon(
                painterResource(it),
                contentDescription = resourceProvider.string("Common:featureLocked"),
                modifier = Modifier.size(12.dp).testTagId("lockIcon"),
                tint =
                    contentColorValue,
            )
            Spacer(modifier = Modifier.width(2.dp))
        }
        // The text uses the same contentColorValue as the icon tint, so both always match.
        LocalizedText(
            text = upperText,
            modifier = Modifier.testTagId(titleTag),
            style =
                AppTheme.typography.captionMBold.copy(
                    fontWeight = FontWeight.Medium,
                ),
            color = contentColorValue,
            softWrap = softWrap,
        )
    }
}

@Preview
@Composable
fun PremiumTagPreview() {
    // Uses the defaults: the lock icon and the fallback colors, since no color arguments or names
    // are given.
    PreviewDependencyProvider {
        PremiumTag(text = "Premium")
    }
}
