/*
 * Renders a premium upsell block for storm cell threat analysis: a locked premium chip, a heading,
 * a body line and a full-width call-to-action button, stacked in one column. All text comes from
 * LocalizedText keys, and colours and typography come from the app theme. Tapping the button first
 * logs a click event, then invokes the premium-upsell navigation action held by the static assets
 * actions repository.
 */
package com.weather.corgikit.sdui.rendernodes.stormcell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId

import org.koin.compose.koinInject

/**
 * Used both as the column's test tag and as the id of the logged click event, so renaming it
 * changes UI test lookups and analytics together.
 */
internal const val UPSELL_ID = "stormCellThreatUpsell"

/**
 * Both dependencies default to koinInject, so callers may pass their own logger and repository
 * instead of the ones resolved from Koin.
 */
@Composable
internal fun StormCellThreatUpsell(
    modifier: Modifier = Modifier,
    logger: AnalyticsLogger = koinInject(),
    repo: StaticAssetsActionsRepo = koinInject()
) {
    // Items are 12 dp apart and start-aligned; the chip keeps its own width while the heading,
    // body and button fill the column.
    Column(
        modifier = modifier.fillMaxWidth().testTagId(UPSELL_ID),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Premium chip with a lock icon
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(appColors.whale3)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription means accessibility services skip the lock icon, leaving
            // the chip's text to carry the meaning.
            Icon(
                painter = painterResource(R.drawable.ic_locked),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = appColors.pureWhite
            )
            LocalizedText(
                "Premium:premiumCapital",
                style = AppTheme.typography.captionMBold,
                color = appColors.pureWhite
            )
        }

        LocalizedText(
            "Premium:stormCellUpsellThreatAnalysis",
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.headingH3,
            color = appColors.panther
        )

        LocalizedText(
            "Premium:getPremiumStormCells",
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther
        )

        // Go premium CTA (full-width panther button)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(appColors.panther)
                .clickableIgnoreRipple {
                    // The click handler is applied before the padding modifier, so the padding
                    // area is also tappable; the event is logged with the upsell id and "radar"
                    // before navigation runs.
                    logger.logClickEvent(UPSELL_ID, "radar")
                    // The actions value is read when the tap happens, not during composition, so
                    // whichever navigation action is current at that moment is invoked.
                    repo.actions.value.navigateToPremiumUpsell.invoke()
                }
                .padding(vertical = 12.dp)
                .testTagId("stormCellGoPremium"),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This uses the same lock drawable as the chip, but at 16 dp instead of 12 dp to
                // sit beside the larger bold label.
                Icon(
                    painter = painterResource(R.drawable.ic_locked),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = appColors.pureWhite
                )
                LocalizedText(
                    "Profile:goPremium",
                    style = AppTheme.typography.bodyMBold,
                    color = appColors.pureWhite
                )
            }
        }
    }
}
