/*
 * Renders a title above a horizontally scrolling row of 16:9 cards, one card per item in
 * carouselData, and reports analytics for the row. One scroll state both scrolls the row and is
 * handed to ScrollAnalyticsEventListener along with the module id and logger. Each card gets its
 * own modifier: a click logs a click event and then calls onClick, and a Visible visibility
 * callback logs an asset-viewed event. The module id _id tags the scroll listener and both
 * per-card events.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AssetViewedEvent
import com.weather.corgikit.analytics.util.ScrollAnalyticsEventListener
import com.weather.corgikit.analytics.util.VisibleEvent
import com.weather.corgikit.analytics.util.logAssetViewedEvent
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.onVisibilityChanged
import com.weather.corgikit.sdui.designlib.carousels.elements.CarouselCard16_9
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.cardstack.PickedForYouModel
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.koinInject

/**
 * The logger defaults to the instance Koin injects and onClick defaults to a no-op, so callers can
 * leave out either one.
 */
@Composable
fun EditorialCarousel16_9(
    _id: String,
    title: String,
    carouselData: ImmutableList<PickedForYouModel>,
    modifier: Modifier = Modifier,
    logger: AnalyticsLogger = koinInject(),
    onClick: (PickedForYouModel) -> Unit = { _ -> },
){
    // The state is remembered across recompositions so the scroll position survives them. The row
    // and the listener must share this one instance for the scroll analytics to follow the row the
    // user actually scrolls.
    val state = rememberScrollState()

    ScrollAnalyticsEventListener(state, _id, logger)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LocalizedText(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = appColors.panther,
            style = LocalTypography.current.bodyLBold,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.horizontalScroll(state),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A leading 16 dp spacer plus one after each card gives 16 dp at both ends and between
            // cards. For example, two cards lay out as 16, card, 16, card, 16, which lines up with
            // the title's 16 dp padding. With an empty list, only this spacer is left in the row.
            Spacer(modifier = Modifier.width(16.dp))
            carouselData.forEach { cardData ->
                val cardModifier = Modifier
                    .clickable {
                        // The event is logged before onClick runs, so it is recorded ahead of
                        // anything the callback does. lockedContent is taken from the card's
                        // isPremium flag.
                        logger.logClickEvent(
                            moduleId = _id,
                            lockedContent = cardData.isPremium
                        )
                        onClick(cardData)
                    }
                    .onVisibilityChanged { visibility ->
                        if (visibility is VisibleEvent.Visible) {
                            // Only the Visible case logs, and other visibility events are ignored.
                            // The media type is mapped from the key of the card's content type by
                            // AssetViewedEvent.AssetMediaType.fromString.
                            logger.logAssetViewedEvent(
                                assetTitle = cardData.headline,
                                moduleId = _id,
                                assetMediaType = AssetViewedEvent.AssetMediaType.fromString(cardData.type.key),
                                contentId = cardData.id
                            )
                        }
                    }

                // cardModifier is built from a fresh Modifier, so the caller's modifier shapes
                // only the Column and never the individual cards.
                CarouselCard16_9(data = cardData, modifier = cardModifier)

                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}

@Composable
@Preview
fun EditorialCarousel16_9_Preview() {
    // Two sample cards, one VIDEO and one ARTICLE, show both content types, and the second has a
    // long headline and a byline.
    EditorialCarousel16_9(
        _id = "",
        title = "Top Headlines",
        carouselData = persistentListOf(
            PickedForYouModel(
                "",
                "Earthquake Rattles San Francisco Bay",
                "",
                "Elephant20",
                "appColors.panther",
                "appColors.panther",
                "appColors.panther",
                "",
                TextTemplate(text = "2 HOURS AGO"),
                ContentType.VIDEO,
                "NEWS",
                "",
                false,
            ),
            PickedForYouModel(
                "",
                "California's Deadly Carr Fire Was So Large, It created Its Own Weather, a Giant Fire Whirl.",
                "",
                "Elephant20",
                "appColors.panther",
                "appColors.panther",
                "appColors.panther",
                "Walter White",
                TextTemplate(text = "2 HOURS AGO"),
                ContentType.ARTICLE,
                "NEWS",
                "",
                false,
            ),
        ),
    )
}
