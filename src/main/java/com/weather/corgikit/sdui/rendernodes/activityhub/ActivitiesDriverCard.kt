/*
 * Renders a rounded card for one activity variant with a headline, an optional icon, body text and
 * a call-to-action button. All defaults come from HomepageDriverVariantContent.forVariant. The
 * caller can override only the headline and body keys. Colours, icon and CTA label always come
 * from those defaults. The Generic variant under dark system UI is the one case that switches to a
 * white card with lightTheme.panther text and a Primary CTA. Every other case uses the variant's
 * own colours with a PrimaryInverse CTA. onCtaClick is handed straight to the button.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.LocalAppColors
import com.weather.resources.appColors
import com.weather.resources.lightTheme
import com.weather.util.ui.testTagId

@Composable
fun ActivitiesDriverCard(
    variant: ActivityVariant,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = "activitiesDriverCard_${variant.key}",
    headlineKeyOverride: String? = null,
    bodyKeyOverride: String? = null,
    showDebugMenu: Boolean = false,
    onSetVariant: (ActivityVariant?) -> Unit = {},
) {
    val defaults = HomepageDriverVariantContent.forVariant(variant)
    val headlineKey = headlineKeyOverride ?: defaults.headlineKey
    val bodyKey = bodyKeyOverride ?: defaults.bodyKey
    // The dark-background branch needs both conditions. A non-Generic variant keeps its default
    // colours even when the system UI is dark.
    val useDarkBackground = variant === ActivityVariant.Generic && appColors.useDarkSystemUI
    // For example, Generic with useDarkSystemUI true gives a white background. Generic with it
    // false, or any other variant, uses defaults.backgroundColor.
    val backgroundColor = if (useDarkBackground) Color.White else defaults.backgroundColor
    val foregroundColor = if (useDarkBackground) lightTheme.panther else defaults.foregroundColor

    // Modifier order matters here. Clip comes before background so the fill gets rounded corners.
    // Padding comes after background so the 16dp inset is inside the coloured area. The test tag
    // covers the whole card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .padding(16.dp)
            .testTag(testTag),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the headline all width left after the icon, so long headlines wrap
            // and the icon stays pinned at the right.
            LocalizedText(
                text = headlineKey,
                modifier = Modifier
                    .weight(1f)
                    .testTagId("activitiesDriverCardHeadline"),
                style = AppTheme.typography.headingH3,
                color = foregroundColor,
                fontWeight = FontWeight.Bold,
            )
            // When the variant has no icon, both the 16dp spacer and the icon are skipped, so the
            // headline spans the full row.
            defaults.iconRes?.let { iconRes ->
                Spacer(modifier = Modifier.width(16.dp))
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = foregroundColor,
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        LocalizedText(
            text = bodyKey,
            modifier = Modifier.testTagId("activitiesDriverCardBody"),
            style = AppTheme.typography.bodySRegular,
            color = foregroundColor,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The CTA is always drawn with the light theme colours.
        CompositionLocalProvider(LocalAppColors provides lightTheme) {
            // The style flips with the background: Primary on the white card, PrimaryInverse on
            // the variant's own colour, both resolved under lightTheme.
            CtaButton(
                modifier = Modifier.testTagId("activitiesDriverCardCta"),
                style = if (useDarkBackground) CtaButtonStyle.Primary else CtaButtonStyle.PrimaryInverse,
                text = defaults.ctaLabelKey,
                onClick = onCtaClick,
            )
        }
        // Debug builds can force a variant: one entry per variant, and "auto" to clear the
        // override.
        if (showDebugMenu) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .testTagId("activitiesDriverCardDebugMenu"),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                (listOf<ActivityVariant?>(null) + ActivityVariant.entries).forEach { option ->
                    LocalizedText(
                        text = option?.key ?: "auto",
                        modifier = Modifier.clickable { onSetVariant(option) },
                        style = AppTheme.typography.captionMBold,
                        color = foregroundColor,
                        translate = false,
                    )
                }
            }
        }
    }
}
