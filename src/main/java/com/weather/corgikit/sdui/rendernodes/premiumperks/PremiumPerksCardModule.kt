/*
 * Renders a tappable premium-perks card for a server-driven UI node, choosing between a
 * single-line legacy row and a bordered V2 layout by a boolean flag. The public module resolves
 * the optional action, wraps it in a remembered click lambda and tags the root for tests. Both
 * private layouts then take that lambda and modifier, and the V2 layout delegates its badge to
 * StatusBadge. The preview composable renders both layouts with no action.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

@Composable
fun PremiumPerksCardModule(
    _id: String,
    text: String,
    localizedBadge: String?,
    localizedBody: String?,
    useV2Layout: Boolean,
    action: Action?,
    modifier: Modifier = Modifier
) {
    val baseId = "premiumPerksCard_"
    // A null action yields a null clickAction, but the card is still built with a clickable
    // modifier, so it renders and takes taps that do nothing.
    val clickAction = action?.withLocalDependencies()
    // Keying remember on clickAction keeps the same lambda across recompositions while the
    // resolved action stays equal, so the clickable modifiers below get a stable instance; a
    // different action produces a new lambda.
    val onClick: () -> Unit = remember(clickAction) { { clickAction?.invoke() } }
    // The tag joins prefix and id, so _id "id" gives "premiumPerksCard_id"; it sits on the
    // passed-in modifier, so whichever layout is chosen carries it on its root Row.
    val componentModifier = modifier.testTagId("$baseId$_id")

    // Only the V2 branch receives localizedBadge and localizedBody; the legacy layout shows the
    // title alone.
    if (useV2Layout) {
        PremiumPerksCardContentV2(
            badgeText = localizedBadge,
            title = text,
            body = localizedBody,
            onClick = onClick,
            modifier = componentModifier
        )
    } else {
        PremiumPerksCardContentLegacy(
            title = text,
            onClick = onClick,
            modifier = componentModifier
        )
    }
}

@Composable
@ScreenClasses
fun PremiumPerksCardModulePreview() {
    // The two calls differ only in useV2Layout, so the preview puts both layouts side by side for
    // comparison.
    PreviewDependencyProvider {
        PremiumPerksCardModule(
            _id = "id",
            text = "Title",
            localizedBadge = "Badge",
            localizedBody = "Body",
            useV2Layout = true,
            action = null
        )
        PremiumPerksCardModule(
            _id = "id",
            text = "Title",
            localizedBadge = "Badge",
            localizedBody = "Body",
            useV2Layout = false,
            action = null
        )
    }
}

/** Single-line card layout, used when the V2 layout is off. */
@Composable
private fun PremiumPerksCardContentLegacy(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val containerColor = if (appColors.useDarkSystemUI) appColors.koala70 else appColors.whale1

    // Clip comes before background and clickable so the fill and the ripple stay inside the
    // rounded corners; padding comes last so the padded area is part of the tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(containerColor)
            .clickable(onClick = onClick)
            .padding(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so its null contentDescription leaves the title text to carry
        // the meaning for accessibility services.
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = appColors.koala40
        )

        // weight(1f) gives the label all leftover width, which pushes the arrow icon to the
        // trailing edge.
        LocalizedText(
            text = title,
            style = AppTheme.typography.bodyMBold,
            color = appColors.panther,
            modifier = Modifier
                .weight(1f)
                .testTagId("premiumPerksCardLabel")
        )

        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = appColors.panther
        )
    }
}

/** Bordered card with an optional badge above the title and an optional body below it. */
@Composable
private fun PremiumPerksCardContentV2(
    badgeText: String?,
    title: String,
    body: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // In light mode the V2 card uses pureWhite, whereas the legacy card uses whale1.
    val containerColor = if (appColors.useDarkSystemUI) appColors.koala70 else appColors.pureWhite
    // The border reuses the same 16dp rounded shape as the clip, so the outline follows the
    // clipped corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(containerColor)
            .border(1.dp, appColors.koala20, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Both null and empty badge text skip the badge entirely, so no 6dp gap is left above
            // the title.
            if (!badgeText.isNullOrEmpty()) {
                StatusBadge(text = badgeText, modifier = Modifier.testTagId("premiumPerksCardBadge"))
            }

            LocalizedText(
                text = title,
                style = AppTheme.typography.titleSmall,
                color = appColors.panther,
                modifier = Modifier.testTagId("premiumPerksCardLabel")
            )

            // The body follows the same rule: for null or empty text the column holds only the
            // badge and title.
            if (!body.isNullOrEmpty()) {
                LocalizedText(
                    text = body,
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                    modifier = Modifier.testTagId("premiumPerksCardSubtext")
                )
            }
        }

        // This arrow is 20dp, larger than the 16dp arrow in the legacy layout.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = appColors.panther
        )
    }
}

@Composable
fun StatusBadge(text: String, modifier: Modifier = Modifier) {
    // The badge draws from LightColors rather than appColors, so its background and text colors
    // stay the same in dark mode; the height is fixed at 24dp and the text is centred vertically.
    Row(
        modifier = modifier
            .height(24.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(LightColors.whale3)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LocalizedText(
            text = text,
            style = AppTheme.typography.captionMBold,
            color = LightColors.pureWhite
        )
    }
}
