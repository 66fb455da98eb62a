/*
 * Draws a white rounded card with a caption header above a vertical list of health and safety
 * factors. Each factor becomes a row with a tinted circle holding its icon, its bold title and, on
 * the right, a pill chip that shows the risk label beside a small colored dot. Icons are looked up
 * by name through LocalResourceProvider, and a failed lookup leaves the circle empty. Two preview
 * functions render content inside PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors

@Composable
fun HealthAndSafetyFactorsCompactCard(
    modifier: Modifier = Modifier,
    headerText: String,
    factors: List<HealthFactorItem>
) {
    // fillMaxWidth is chained onto the caller's modifier, so the card always spans the available
    // width whatever modifier is passed in.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = appColors.pureWhite
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            LocalizedText(
                text = headerText,
                style = AppTheme.typography.captionMRegular,
                color = appColors.koala50
            )
            
            // This nested column spaces the rows 16dp apart. With an empty factors list it emits
            // nothing, so only the header shows.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Rows are emitted in list order without keys.
                factors.forEach { factor ->
                    CompactHealthFactorRow(factor = factor)
                }
            }
        }
    }
}

@Composable
private fun CompactHealthFactorRow(
    factor: HealthFactorItem,
    modifier: Modifier = Modifier
) {
    val resourceProvider = LocalResourceProvider.current

    // SpaceBetween pins the risk chip to the right edge. The left group's weight(1f) lets it take
    // only the width the chip leaves over, so a long title shrinks that group instead of pushing
    // the chip out of the row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left side: Icon + Title
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Background circle with icon
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        color = factor.type.backgroundColor,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // A lookup result of 0 means no drawable matched the name. The check skips the
                // Icon in that case, because painterResource needs a valid resource id.
                val resId = resourceProvider.drawable(factor.type.iconName.withoutRoutinesSuffix())
                if (resId != 0) {
                    // The contentDescription is null because the title text next to the icon
                    // already names the factor. The 16dp icon sits centered in the 40dp circle.
                    Icon(
                        painter = painterResource(resId),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = factor.type.iconColor
                    )
                }
            }
            
            LocalizedText(
                text = factor.title,
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther
            )
        }
        
        // Right side: Risk Level + Dot
        CompactRiskChip(
            label = factor.riskLevelLabel,
            riskLevel = factor.riskLevel
        )
    }
}

@Composable
private fun CompactRiskChip(
    label: String,
    riskLevel: RiskLevel,
    modifier: Modifier = Modifier
) {
    // The background comes before the padding, so the pill color also fills the padded area.
    // RoundedCornerShape(50) is a percentage, which rounds both ends fully.
    Row(
        modifier = modifier
            .background(
                color = appColors.koala10,
                shape = RoundedCornerShape(50)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LocalizedText(
            text = label,
            style = AppTheme.typography.captionMBold,
            color = appColors.panther
        )
        // The dot color comes from riskLevel, while the text comes from the separate label string.
        // Nothing in this function checks that the two agree.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(
                    color = riskLevel.indicatorColor,
                    shape = CircleShape
                )
        )
    }
}

@ScreenClasses
@Composable
fun HealthAndSafetyFactorsCompactCardPreview() {
    // Each preview body is composed inside PreviewDependencyProvider.
    PreviewDependencyProvider {
        Preview_CompactOutdoorFactors()
    }
}

/**
 * Unlike the public preview above, this one is private to the file.
 */
@ScreenClasses
@Composable
private fun HealthAndSafetyFactorsCompactCardLongTextPreview() {
    PreviewDependencyProvider {
        Preview_CompactPollenAndAir()
    }
}
