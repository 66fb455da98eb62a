/*
 * Renders a white, rounded card that summarizes the forecast for an upcoming routine instance. It
 * shows a header line, a weather row, a risk chip and a disclaimer, all taken from plain string
 * arguments plus a ForecastRiskLevel. NextRoutineInstanceCard lays these out in a padded column
 * and hands the chip to the private RiskChip, which takes its dot color from
 * riskLevel.indicatorColor. The weather icon is looked up by name through LocalResourceProvider
 * during composition. The previews render the card inside PreviewDependencyProvider with short,
 * long and high-risk sample text.
 */
package com.weather.corgikit.sdui.rendernodes.routines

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

/**
 * The caller supplies every text already formatted, and the card adds no units or rounding. The
 * chip label and riskLevel are separate arguments, so the dot color follows riskLevel alone and
 * not any percentage written in the label.
 */
@Composable
fun NextRoutineInstanceCard(
    modifier: Modifier = Modifier,
    headerText: String,
    weatherIconName: String,
    temperature: String,
    condition: String,
    description: String,
    riskChipLabel: String,
    riskLevel: ForecastRiskLevel,
    disclaimerText: String,
) {
    // Read once per composition, so the same provider resolves the icon name inside the nested
    // row.
    val resourceProvider = LocalResourceProvider.current
    // The caller's modifier comes first and is then forced to full width, so caller padding insets
    // the card from the outside rather than padding its content.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = getAppColors().pureWhite,
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                text = headerText,
                style = AppTheme.typography.captionMRegular,
                color = getAppColors().koala50,
            )

            // SpaceBetween keeps the weather group at the start edge and the chip at the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier.weight(1f, fill = false),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is left out when no drawable matches the name
                    val drawableId = resourceProvider.drawable(weatherIconName)
                    if (drawableId != 0) {
                        // Tint is Unspecified so the drawable keeps its own colors instead of
                        // taking the content color.
                        Icon(
                            painter = painterResource(id = drawableId),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            tint = Color.Unspecified,
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Temperature and condition are joined into one string, so "17°" and
                        // "Heavy rain" become "17° and Heavy rain".
                        LocalizedText(
                            text = "$temperature and $condition",
                            style = AppTheme.typography.displaySmall,
                            color = getAppColors().panther,
                        )
                        LocalizedText(
                            text = description,
                            style = AppTheme.typography.bodyMRegular,
                            color = getAppColors().koala40,
                        )
                    }
                }

                RiskChip(
                    label = riskChipLabel,
                    riskLevel = riskLevel,
                )
            }

            LocalizedText(
                text = disclaimerText,
                style = AppTheme.typography.captionSRegular,
                color = getAppColors().koala40,
            )
        }
    }
}

/**
 * Draws a pill-shaped label followed by an 8 dp dot whose color comes from
 * riskLevel.indicatorColor.
 */
@Composable
private fun RiskChip(label: String, riskLevel: ForecastRiskLevel, modifier: Modifier = Modifier) {
    // RoundedCornerShape(50) is a percentage, so each corner radius is half the height and the
    // chip ends stay fully round for any text length. The background is applied before the
    // padding, so the fill covers the padded area too.
    Row(
        modifier = modifier
            .background(
                color = getAppColors().koala10,
                shape = RoundedCornerShape(50),
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalizedText(
            text = label,
            style = AppTheme.typography.captionMBold,
            color = getAppColors().panther,
        )
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(color = riskLevel.indicatorColor, shape = CircleShape),
        )
    }
}

/**
 * Sample with short text and a MEDIUM risk dot.
 */
@Preview
@Composable
@ScreenClasses
fun NextRoutineInstanceCardPreview() {
    PreviewDependencyProvider {
        NextRoutineInstanceCard(
            modifier = Modifier.padding(16.dp),
            headerText = "Today, 4:10 PM",
            weatherIconName = "ico_card_v2_current_clouds",
            temperature = "20°",
            condition = "Cloudy",
            description = "Cloudy",
            riskChipLabel = "Low rain risk 20%",
            riskLevel = ForecastRiskLevel.Moderate,
            disclaimerText = "Forecast updates every hour.",
        )
    }
}

/**
 * A long disclaimer and a multi-word condition check how the text wraps beside the chip.
 */
@Preview
@Composable
@ScreenClasses
private fun NextRoutineInstanceCardLongTextPreview() {
    PreviewDependencyProvider {
        NextRoutineInstanceCard(
            modifier = Modifier.padding(16.dp),
            headerText = "Tomorrow, 8:30 AM",
            weatherIconName = "ico_card_v2_current_rain",
            temperature = "17°",
            condition = "Heavy rain",
            description = "Heavy rain and windy",
            riskChipLabel = "High rain risk 84%",
            riskLevel = ForecastRiskLevel.High,
            disclaimerText = "Wind becomes gusty late morning and may affect light rain duration.",
        )
    }
}

/**
 * Uses the same icon as the first preview, with a HIGH risk level and a header that includes the
 * date.
 */
@Preview
@Composable
@ScreenClasses
private fun NextRoutineInstanceCardHighRiskPreview() {
    PreviewDependencyProvider {
        NextRoutineInstanceCard(
            modifier = Modifier.padding(16.dp),
            headerText = "Thu, 31 May, 4:10 PM",
            weatherIconName = "ico_card_v2_current_clouds",
            temperature = "28°",
            condition = "Sunny",
            description = "Sunny and rainy",
            riskChipLabel = "High rain risk 74%",
            riskLevel = ForecastRiskLevel.High,
            disclaimerText = "Forecast updates every hour.",
        )
    }
}
