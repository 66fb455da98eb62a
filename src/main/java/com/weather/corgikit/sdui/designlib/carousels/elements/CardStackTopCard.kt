/*
 * Renders a rounded card for one picked-for-you item: a full-width thumbnail on top, then a padded
 * column with the headline, a thin divider and an attribution row. The background, headline and
 * divider colors come from color keys in the model, looked up through the current resource
 * provider. Each lookup also passes a theme color. A preview function renders the card with sample
 * data.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialThumbnail
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.cardstack.PickedForYouModel
import com.weather.corgikit.sdui.rendernodes.newsherogroup.EditorialAttributionRow
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * The caller's modifier goes only on the outer Card, so the caller sets the card's size and
 * placement, while inner layouts use fresh modifiers.
 */
@Composable
fun CardStackTopCard(modifier: Modifier, data: PickedForYouModel) {
    // The resource provider is read once and reused for the background, headline and divider color
    // lookups.
    val resources = LocalResourceProvider.current
    Card(modifier = modifier, shape = RoundedCornerShape(16.dp)) {
        // The background is applied to the Column, which sits inside the Card's 16.dp rounded
        // shape.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .background(
                        resources.color(data.backgroundColor, appColors.frog70)
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The thumbnail gets the content type along with the image URL, so it can vary its
            // rendering by type.
            EditorialThumbnail(
                imageUrl = data.backgroundImageUrl,
                modifier = Modifier.fillMaxWidth(),
                type = data.type
            )

            // other content
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart) {
                // Horizontal padding comes from LocalHorizontalPadding, so the text lines up with
                // the screen's own inset. The headline sets both minLines and maxLines to 3, so it
                // always takes three lines: short headlines keep the card height the same, and
                // long ones end in an ellipsis. The 0.3.dp divider reuses the headline color
                // lookup, so the two always match.
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .padding(
                                horizontal = LocalHorizontalPadding.current,
                                vertical = 16.dp
                            ),
                    verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.Start
                ) {

                    // title text
                    LocalizedText(
                        text = data.headline,
                        color = resources.color(data.textColor, appColors.pureWhite),
                        style = AppTheme.typography.headingH3,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        minLines = 3,
                        modifier = Modifier.testTagId("headline")
                    )
                    // thin divider line
                    Spacer(
                        modifier = Modifier.fillMaxWidth()
                            .height(0.3.dp)
                            .background(resources.color(data.textColor, appColors.pureWhite))
                    )
                    // The icon is taken from the content type's key. The label and icon colors are
                    // passed as raw model values, without a lookup through the resource provider.
                    EditorialAttributionRow(
                        label = data.iconLabel,
                        icon = data.type.key,
                        labelColor = data.topicTagColor,
                        iconColor = data.iconColor
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun CardStackTopCardPreview() {
    // The model is built from positional arguments. Some color fields hold key strings such as
    // "appColors.frog70", and the image URL fields are left empty.
    CardStackTopCard(modifier = Modifier, data = PickedForYouModel(
        "",
        "California's Deadly Carr Fire Was So Large, It created Its Own Weather, a Giant Fire Whirl.",
        "",
        "appColors.frog70",
        "appColors.pureWhite",
        "appColors.pureWhite",
        "appColors.pureWhite",
        "Walter White",
        TextTemplate(text = "2 HOURS AGO"),
        ContentType.VIDEO,
        "NEWS",
        "",
        false
    )
    )
}
