/*
 * Renders one fixed-width editorial carousel card from a PickedForYouModel, stacking a rounded
 * thumbnail, a headline, a thin divider and an attribution row from top to bottom. Every value
 * shown comes from the model, so callers pass only the model and an optional modifier. A preview
 * composable, annotated with ScreenClasses, renders the card with sample data.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialThumbnail
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.cardstack.PickedForYouModel
import com.weather.corgikit.sdui.rendernodes.newsherogroup.EditorialAttributionRow
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

@Composable
fun CarouselCard16_9(
    data: PickedForYouModel,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, followed by the fixed 278.dp width, and the
    // four children are spaced 12.dp apart.
    Column(
        modifier = modifier.width(278.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The thumbnail receives the ContentType itself, while the attribution row below gets only
        // its key string.
        EditorialThumbnail(
            imageUrl = data.backgroundImageUrl,
            type = data.type,
            shape = RoundedCornerShape(16.dp)
        )

        // Setting minLines and maxLines both to 3 gives every card the same headline height, so a
        // short headline still reserves three lines and a longer one ends in an ellipsis. The text
        // comes from headline, not tileHeadline.
        LocalizedText(
            text = data.headline,
            modifier = Modifier.testTagId("headline"),
            style = AppTheme.typography.headingH3,
            color = appColors.panther,
            maxLines = 3,
            minLines = 3,
            overflow = TextOverflow.Ellipsis
        )

        HorizontalDivider(thickness = 1.dp, color = appColors.panther10)

        EditorialAttributionRow(label = data.iconLabel, icon = data.type.key)
    }
}

@ScreenClasses
@Composable
fun CarouselCard16_9_Preview() {
    // The card shows the headline field and the attribution row built from iconLabel and the
    // type's key.
    CarouselCard16_9(
        data = PickedForYouModel(
            id = "preview",
            headline = "appColors.panther",
            backgroundImageUrl = "",
            backgroundColor = "Elephant20",
            textColor = "Panther",
            iconColor = "appColors.panther",
            topicTagColor = "Panther",
            author = "Walter White",
            timestamp = TextTemplate(text = "2 HOURS AGO"),
            type = ContentType.ARTICLE,
            iconLabel = "Elephant20",
            url = "",
            isPremium = false
        )
    )
}
