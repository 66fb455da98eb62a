/*
 * Renders one editorial list item in one of two layouts picked by a flag: a headline, an optional
 * premium tag and a thumbnail. The public entry passes the article and modifier unchanged to one
 * of two private composables. Both layouts nest a row inside an outer column. In that row, a text
 * column with weight 1f fills the width the fixed-size thumbnail leaves over. The iOS layout draws
 * a 1dp outline and puts a content-type icon before the headline. The legacy layout uses a flat
 * card and adds an attribution row under the headline. The sample items below feed the previews.
 */
package com.weather.corgikit.sdui.designlib.editorial.elements

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.premium.subelements.PremiumTag
import com.weather.corgikit.sdui.designlib.utils.elements.InlineContent
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListItemData
import com.weather.corgikit.sdui.rendernodes.newsherogroup.EditorialAttributionRow
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

/**
 * Base sample that the variants below copy, so each variant differs only in the fields it
 * overrides.
 */
val testArticle = EditorialListItemData(
    "",
    "Et facilisi vitae pellen tesque phasellus",
    null,
    ContentType.ARTICLE,
    "Travel",
    false,
)

/**
 * Sets isPremium to true, which takes the PremiumTag branch in both layouts and, in the iOS
 * layout, lowers the headline limit from 4 lines to 3.
 */
val testPremiumArticle = testArticle.copy(
    type = ContentType.VIDEO,
    isPremium = true,
)

/**
 * Headline long enough to test the maxLines limit and the ellipsis overflow.
 */
val testLongHeadlineArticle = testArticle.copy(
    headline = "Facing a dire storm forecast, Florida officials delayed evacuation " +
        "orders in the hours before the hurricane made landfall along the coast",
)

/**
 * Editorial list row.
 *
 * [isIos] selects the outlined iOS-style layout; otherwise the legacy card layout is used.
 */
@Composable
fun EditorialHybridListRow(
    article: EditorialListItemData,
    modifier: Modifier = Modifier,
    isIos: Boolean = false,
) {
    // Only isIos picks the layout, and the caller's modifier is applied to the outer container of
    // either one.
    if (isIos) {
        EditorialHybridListRowIos(article = article, modifier = modifier)
    } else {
        EditorialHybridListRowLegacy(article = article, modifier = modifier)
    }
}

@Composable
private fun EditorialHybridListRowIos(
    article: EditorialListItemData,
    modifier: Modifier,
) {
    // Used only for the outline shape; there is no background here, just the 1dp border.
    val cornerRadius = 16.dp
    // Modifier order matters: border comes after fillMaxWidth, so the outline spans the full
    // width, and padding comes after border, so the 16dp inset sits inside the outline.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                border = BorderStroke(1.dp, getAppColors().panther10),
                shape = RoundedCornerShape(cornerRadius),
            )
            .padding(16.dp)
            .testTagId("editorialHybridListRow"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the text column whatever width the 112dp thumbnail leaves, and the
            // end padding keeps a 16dp gap before it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The tag sits above the headline and takes vertical space in this column when
                // present.
                if (article.isPremium) {
                    PremiumTag(
                        text = stringResource(R.string.premium_tag_uppercase),
                        iconRes = R.drawable.ic_locked,
                    )
                }
                // The content type key picks the drawable, names the icon's test tag and is the
                // remember key. So the headline lambda is rebuilt only when the type changes, and
                // a new type gets its own icon.
                val iconKey = article.type.key
                // Prefixes the translated headline with an inline icon for the content type
                val headlineInlineContent = remember(iconKey) {
                    { translated: String ->
                        val iconId = "editorialHeadlineIcon"
                        // The id passed to appendInlineContent must match the map key so the
                        // placeholder is filled by that Icon; "[icon]" is the alternate text for
                        // the slot. The placeholder is a 24sp square centred on the text line, and
                        // the Icon fills it, followed by one space and the translated headline.
                        InlineContent(
                            annotatedText = buildAnnotatedString {
                                appendInlineContent(iconId, "[icon]")
                                append(" ")
                                append(translated)
                            },
                            annotatedMap = mapOf(
                                iconId to InlineTextContent(
                                    placeholder = Placeholder(24.sp, 24.sp, PlaceholderVerticalAlign.Center),
                                    children = {
                                        Icon(
                                            painter = painterResource(LocalResourceProvider.current.drawable(iconKey)),
                                            contentDescription = null,
                                            modifier = Modifier.fillMaxSize().testTagId("headlineIcon-$iconKey"),
                                            tint = getAppColors().panther,
                                        )
                                    },
                                ),
                            ),
                        )
                    }
                }
                // Premium rows allow 3 lines and others 4, with any overflow cut by an ellipsis.
                // The inline-content lambda receives the translated string, so the icon prefix is
                // added after localization.
                LocalizedText(
                    text = article.headline,
                    modifier = Modifier.testTagId("headline"),
                    style = AppTheme.typography.bodyMBold,
                    color = getAppColors().panther,
                    maxLines = if (article.isPremium) 3 else 4,
                    overflow = TextOverflow.Ellipsis,
                    inlineContentFor = headlineInlineContent,
                )
            }
            // Only the width is fixed here (112dp), with 8dp rounded corners.
            EditorialThumbnail(
                imageUrl = article.imageUrl,
                type = article.type,
                modifier = Modifier.width(112.dp),
                shape = RoundedCornerShape(8.dp),
            )
        }
    }
}

@Composable
private fun EditorialHybridListRowLegacy(
    article: EditorialListItemData,
    modifier: Modifier,
) {
    // Applied as padding on all four sides of the card content, not only horizontally.
    val hPad = 16.dp
    val cornerRadius = 16.dp
    // Zero elevation and the same colour for the enabled and disabled container keep the card flat
    // and the same shade in either state.
    Card(
        modifier = modifier.fillMaxWidth().testTagId("editorialHybridListRow"),
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = getAppColors().cardBackground,
            disabledContainerColor = getAppColors().cardBackground,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // Padding inside the card leaves its background under the 16dp inset, unlike the iOS
        // border, which has no fill.
        Column(
            modifier = Modifier
                .padding(hPad)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Same premium tag as the iOS layout, but here the headline limit stays at 3
                    // lines whether or not the tag is shown.
                    if (article.isPremium) {
                        PremiumTag(
                            text = stringResource(R.string.premium_tag_uppercase),
                            iconRes = R.drawable.ic_locked,
                        )
                    }
                    // Plain headline with no inline icon; in this layout the content type appears
                    // through the attribution row instead.
                    LocalizedText(
                        text = article.headline,
                        modifier = Modifier.testTagId("headline"),
                        style = AppTheme.typography.bodyLRegular,
                        color = getAppColors().panther,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // Only the legacy layout shows the attribution row, fed by the label and the
                    // content type key.
                    EditorialAttributionRow(
                        label = article.iconLabel,
                        icon = article.type.key,
                    )
                }
                // The height is fixed at 72dp instead of the width, so the thumbnail's width
                // depends on EditorialThumbnail's own sizing.
                EditorialThumbnail(
                    imageUrl = article.imageUrl,
                    type = article.type,
                    modifier = Modifier.height(72.dp),
                    shape = RoundedCornerShape(8.dp),
                )
            }
        }
    }
}

/**
 * Preview of the card layout, with isIos false, wrapped in PreviewDependencyProvider.
 */
@ScreenClasses
@Composable
private fun EditorialHybridListRowLegacyPreview() {
    PreviewDependencyProvider {
        EditorialHybridListRow(article = testArticle, isIos = false)
    }
}

/**
 * Public preview of the outlined layout for the same base sample, so both layouts can be compared
 * directly.
 */
@ScreenClasses
@Composable
fun EditorialHybridListRowPreview() {
    PreviewDependencyProvider {
        EditorialHybridListRow(article = testArticle, isIos = true)
    }
}
