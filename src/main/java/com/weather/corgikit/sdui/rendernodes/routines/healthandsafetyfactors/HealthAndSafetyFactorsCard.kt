/*
 * Renders a rounded card listing health and safety factors, each as a row with a tinted circular
 * icon, a title, a risk chip and an optional description. The public card decides for each factor
 * whether it can be tapped and passes its row either a click lambda or null. The row uses that one
 * null check both to attach the click handler and to show a trailing chevron, so the two always
 * agree. Icons are looked up by name through the resource provider from the composition, and the
 * previews render sample content inside PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.DarkColors
import com.weather.resources.LocalAppColors
import com.weather.resources.alpine
import com.weather.resources.alpine_10
import com.weather.resources.appColors
import com.weather.resources.plains
import com.weather.resources.plains_10
import com.weather.resources.volcano
import com.weather.resources.volcano_10
import com.weather.util.ui.DrawableProvider
import com.weather.util.ui.ResourceProvider

/**
 * Factors are drawn in list order, and selecting one reports that same item back through
 * onFactorSelect.
 */
@Composable
fun HealthAndSafetyFactorsCard(
    modifier: Modifier = Modifier,
    headerText: String,
    factors: List<HealthFactorItem>,
    onFactorSelect: ((HealthFactorItem) -> Unit)? = null
) {
    // Dark mode is detected by comparing the current palette with DarkColors, so any palette not
    // equal to DarkColors gets a white card.
    val isDarkMode = LocalAppColors.current == DarkColors
    val cardBackground = if (isDarkMode) appColors.elephant20 else Color.White

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackground)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A blank or whitespace-only header emits nothing, and because spacedBy only spaces
            // existing children, no empty 16dp gap appears above the factors.
            if (headerText.isNotBlank()) {
                LocalizedText(
                    text = headerText,
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                    translate = true
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // An empty factors list leaves this inner column empty, while the card still draws
                // its padding and any header.
                factors.forEach { factor ->
                    HealthFactorRow(
                        item = factor,
                        onClick = if (factor.isClickable && onFactorSelect != null) {
                            { onFactorSelect(factor) }
                        } else {
                            null
                        }
                    )
                }
            }
        }
    }
}

/**
 * A null onClick renders a row that cannot be tapped and has no chevron.
 */
@Composable
private fun HealthFactorRow(
    item: HealthFactorItem,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The cast throws at runtime if the composition supplies a provider that is not a
    // ResourceProvider.
    val resources: DrawableProvider = LocalResourceProvider.current as ResourceProvider

    val clickableModifier = if (onClick != null) {
        Modifier.clickable { onClick() }
    } else {
        Modifier
    }

    // The clickable modifier is chained after fillMaxWidth, so the whole row width, including the
    // description, responds to taps.
    Column(
        modifier = modifier.fillMaxWidth().then(clickableModifier),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Header with icon, title, and risk chip
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Giving the icon and title group weight 1 lets it take the leftover width, which
            // keeps the risk chip pinned to the end of the row.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Circular background with icon
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(item.type.backgroundColor, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Names ending in "_routines" are looked up without that suffix; an unknown
                    // name comes back as 0.
                    val iconResourceId = resources.drawable(item.type.iconName.withoutRoutinesSuffix())
                    // painterResource is only called with a nonzero id; for 0 the colored circle
                    // still shows, just without an icon.
                    if (iconResourceId != 0) {
                        Icon(
                            painter = painterResource(iconResourceId),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = item.type.iconColor
                        )
                    }
                }

                // Title
                LocalizedText(
                    text = item.title,
                    style = AppTheme.typography.bodyMBold,
                    color = appColors.panther,
                    translate = item.translateTitle
                )
            }

            // Risk chip with optional chevron (if clickable)
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label and the indicator color come from separate fields, so the shown text
                // is not derived from the risk level.
                RiskChip(
                    text = item.riskLevelLabel,
                    risk = item.riskLevel
                )

                // Show chevron if clickable
                if (onClick != null) {
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = appColors.koala40
                    )
                }
            }
        }

        // Description (optional)
        item.description?.let { description ->
            LocalizedText(
                text = description,
                style = AppTheme.typography.bodySRegular,
                color = appColors.koala40,
                translate = false
            )
        }
    }
}

/**
 * Draws a pill-shaped label followed by an 8dp dot in the risk level's indicator color.
 */
@Composable
private fun RiskChip(
    text: String,
    risk: RiskLevel,
    modifier: Modifier = Modifier
) {
    // RoundedCornerShape(50) means 50 percent corners, which makes a pill shape. The background
    // comes before padding so the fill covers the padded area.
    Row(
        modifier = modifier
            .background(appColors.koala10, RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Risk text
        LocalizedText(
            text = text,
            style = AppTheme.typography.captionMBold,
            color = appColors.panther,
            translate = false
        )

        // Small circle with risk color
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(risk.indicatorColor, CircleShape)
        )
    }
}

// Drawable names for routines icons carry a "_routines" suffix that the shared drawables lack
fun String.withoutRoutinesSuffix(): String = removeSuffix("_routines")

// Previews

@ScreenClasses
@Composable
private fun HealthAndSafetyFactorsCardMinimalPreview() {
    PreviewDependencyProvider {
        previewSinglePollenFactor()
    }
}

@ScreenClasses
@Composable
private fun HealthAndSafetyFactorsCardAllRiskLevelsPreview() {
    PreviewDependencyProvider {
        previewFourFactors()
    }
}

@ScreenClasses
@Composable
private fun HealthAndSafetyFactorsCardAllHighRiskPreview() {
    PreviewDependencyProvider {
        previewAllHighRiskFactors()
    }
}

@ScreenClasses
@Composable
private fun HealthAndSafetyFactorsCardLongTextPreview() {
    PreviewDependencyProvider {
        previewHighPollenAndAir()
    }
}

/**
 * Unlike the other previews this one is public, and it shows the same content as the
 * all-risk-levels preview since both call previewFourFactors.
 */
@ScreenClasses
@Composable
fun HealthAndSafetyFactorsCardPreview() {
    PreviewDependencyProvider {
        previewFourFactors()
    }
}

@ScreenClasses
@Composable
private fun HealthAndSafetyFactorsCardDarkModePreview() {
    PreviewDependencyProvider {
        previewDarkThemeFactors()
    }
}
