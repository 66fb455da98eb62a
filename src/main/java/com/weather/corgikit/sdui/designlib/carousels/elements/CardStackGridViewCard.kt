/*
 * Renders one PickedForYouModel as a rounded, elevated Material 3 card, with a full-width
 * editorial thumbnail above a colored box that holds the headline. Both colors come from the
 * model's color strings and are resolved through LocalResourceProvider during composition. The
 * preview composable passes a sample article model down the same path.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialThumbnail
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.cardstack.PickedForYouModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Displays card grid view items
 */

@Composable
fun CardStackGridViewCard(
    modifier: Modifier,
    data: PickedForYouModel,
) {
    // The caller's modifier goes only to the card, so the caller decides its size and placement;
    // corners are 16 dp and resting elevation is 2 dp.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The thumbnail gets the model's image URL and content type and spans the card width.
            EditorialThumbnail(data.backgroundImageUrl, data.type, modifier = Modifier.fillMaxWidth())
            // The background color string is resolved by the resource provider, with
            // appColors.frog70 passed as the second argument.
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(LocalResourceProvider.current.color(data.backgroundColor, appColors.frog70)), contentAlignment = Alignment.TopStart) {
                // Because minLines and maxLines are both 3, the text area is always three lines
                // tall: a one-line headline is padded out and a five-line one is cut to three with
                // an ellipsis. This keeps card heights equal, and the "headline" tag lets UI tests
                // find the text.
                LocalizedText(
                    text = data.headline,
                    color = LocalResourceProvider.current.color(data.textColor, appColors.pureWhite),
                    style = AppTheme.typography.bodyMRegular,
                    maxLines = 3,
                    minLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .testTagId("headline")
                        .padding(16.dp)
                )
            }
        }
    }
}

@ScreenClasses
@Composable
fun CardStackGridViewCardPreview() {
    // The sample is an article with an empty image URL and color strings written as theme names,
    // rendered with a bare Modifier.
    CardStackGridViewCard(
        modifier = Modifier,
        data =
        PickedForYouModel(
            id = "NEWS",
            backgroundImageUrl = "",
            headline = "California's Deadly Carr Fire Was So Large, It created Its Own Weather, a Giant Fire Whirl.",
            backgroundColor = "appColors.frog70",
            textColor = "appColors.pureWhite",
            iconColor = "appColors.pureWhite",
            topicTagColor = "appColors.pureWhite",
            author = "Walter White",
            timestamp = TextTemplate("2 HOURS AGO"),
            type = ContentType.ARTICLE,
            iconLabel = "",
            url = "",
            isPremium = false,
        )
    )
}
