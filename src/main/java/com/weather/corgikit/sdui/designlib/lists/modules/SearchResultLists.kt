/*
 * Builds the Compose pieces of a location search screen: a recent-location row with a round action
 * button, a placeholder for empty results, a section header, and a result list. The result list
 * turns each SearchResultItem into a row lambda and passes the rows to ColumnWithDivider. Taps go
 * back to the caller as a PlaceId or a list index, and the caller decides what to do with them.
 * Saved results are drawn at half opacity, and the private maskIf helper can hide a row's text
 * from session replay. The preview functions fill these composables with sample data.
 */
package com.weather.corgikit.sdui.designlib.lists.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.location.locationIconRes
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.ColumnWithDivider
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.location.model.PlaceId
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId

/**
 * Tapping the row and tapping the round button both report the same placeId, through separate
 * callbacks that default to doing nothing. The maskText flag covers both the name line and the
 * context line.
 */
@Composable
fun MyPlacesRecentLocationRow(
    placeId: PlaceId,
    name: String,
    contextName: String,
    onClick: (PlaceId) -> Unit = {},
    onButtonClick: (PlaceId) -> Unit = {},
    maskText: Boolean = false,
) {
    // The outer Column stacks the row above a Divider, so every recent row ends with its own
    // separator line.
    Column {
        // The clickable modifier comes before padding, so the touch area includes the 4dp top
        // padding and the 12dp bottom padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableIgnoreRipple { onClick(placeId) }
                .padding(top = 4.dp, bottom = 12.dp)
                .testTagId("recentLocationContainer"),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_location),
                contentDescription = null,
                modifier = Modifier.testTagId("locationIcon"),
                tint = appColors.panther
            )
            // A weight of 1f gives this text column all the width left after the icon and the
            // button. Long names are then cut off with an ellipsis instead of pushing the button
            // out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LocalizedText(
                    text = name,
                    modifier = Modifier.testTagId("locationName").maskIf(maskText),
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                LocalizedText(
                    text = contextName,
                    modifier = Modifier.testTagId("contextName").maskIf(maskText),
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala50,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // After the style, the arguments are passed by position as given. The button's onClick
            // reports the same placeId as the row would.
            RoundButton(
                Modifier.testTagId("convertToSavedLocationButton"),
                RoundButtonStyle.Custom(
                    background = appColors.panther,
                ),
                null,
                false,
                false,
                onClick = { onButtonClick(placeId) },
            )
        }
        Divider()
    }
}

/**
 * Renders the row on a white, padded box with a sample place. The callbacks keep their no-op
 * defaults and masking stays off.
 */
@ScreenClasses
@Composable
fun MyPlacesRecentLocationRowPreview() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        MyPlacesRecentLocationRow(
            placeId = PlaceId("123"),
            name = "Atlanta",
            contextName = "Atlanta, GA",
        )
    }
}

/**
 * Centres the message in a box with a fixed height of 206dp. The background defaults to
 * transparent, so the parent's surface shows through unless a colour is passed.
 */
@Composable
fun NoSearchResultList(emptyResultMessage: String, background: Color = Color.Transparent) {
    Box(Modifier.fillMaxWidth().height(206.dp).background(background), contentAlignment = Alignment.Center) {
        LocalizedText(
            text = emptyResultMessage,
            modifier = Modifier.testTagId("noSearchResults"),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala50,
        )
    }
}

/**
 * Shows the placeholder with its default transparent background inside 16dp of padding.
 */
@Composable
fun NoSearchResultListPreview() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        NoSearchResultList("No results")
    }
}

/**
 * A caption-styled label used as the optional header lambda of SearchResultList, as the first
 * preview shows.
 */
@Composable
fun SearResultHeader(title: String) {
    LocalizedText(
        text = title,
        modifier = Modifier.testTagId("searchResultHeader"),
        style = AppTheme.typography.captionMBold,
        color = appColors.koala50,
    )
}

/**
 * onIndexClick receives the item's position in searchResultItems, not its position among the
 * rendered rows. A header therefore never shifts the indices. For example, with a header the third
 * rendered row is the second item and reports index 1.
 */
@Composable
fun SearchResultList(
    modifier: Modifier = Modifier,
    type: ResultsListType,
    header: (@Composable ColumnScope.() -> Unit)? = null,
    searchResultItems: List<SearchResultItem>,
    ctaButton: @Composable (Modifier, () -> Unit) -> Unit,
    onIndexClick: (Int) -> Unit = { },
    isMasked: (item: SearchResultItem) -> Boolean = { false }
) {
    // The explicit type arguments make each element a ColumnScope composable lambda, the same type
    // as header, so the two can share one list. Each lambda captures its index and item, and
    // nothing is composed until ColumnWithDivider calls it.
    val resultRows = searchResultItems.mapIndexed<SearchResultItem, @Composable ColumnScope.() -> Unit> { index, searchResultItem ->
        {
            // A saved item gets 0.5 opacity and any other item gets 1.0. The alpha is applied to
            // the icon, the text column and the action button separately, not to the Row. A saved
            // row therefore looks dimmed but still fires onIndexClick.
            val opacity = if (searchResultItem.isSaved) 0.5f else 1.0f

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableIgnoreRipple { onIndexClick(index) }
                    .padding(vertical = 12.dp)
                    .testTagId("searchResult"),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // locationIconRes maps the item's locationType to the drawable shown here.
                Icon(
                    painter = painterResource(
                        id = locationIconRes(searchResultItem.locationType)
                    ),
                    contentDescription = null,
                    modifier = Modifier.alpha(opacity).testTagId("locationIcon"),
                    tint = appColors.panther
                )
                Column(
                    modifier = Modifier.weight(1f).alpha(opacity),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // isMasked is called once for each text element with the same item, so both
                    // lines of a row are either masked together or left visible together.
                    LocalizedText(
                        text = searchResultItem.locationName,
                        modifier = Modifier.testTagId("locationName").maskIf(isMasked(searchResultItem)),
                        style = AppTheme.typography.bodyLBold,
                        color = appColors.panther,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    LocalizedText(
                        text = searchResultItem.contextName,
                        modifier = Modifier.testTagId("contextName").maskIf(isMasked(searchResultItem)),
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.koala50,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // The action button receives a modifier that already carries the opacity and the
                // test tag. The caller must apply this modifier for the dimming to show, as both
                // previews do. Its callback fires onIndexClick with the row's own index, so the
                // caller cannot tell a button tap from a row tap.
                ctaButton(Modifier.alpha(opacity).testTagId("chevronRight"), { onIndexClick(index) })
            }
        }
    }

    // The optional header goes in front of the result rows.
    val items = header?.let { listOf(it) + resultRows } ?: resultRows

    // The combined list holds n+1 entries when a header is given and n entries otherwise.
    // ColumnWithDivider lays them out in that order.
    ColumnWithDivider(
        modifier = modifier,
        items = items,
    )
}

/**
 * Five sample places listed under a "Recents" header. The action button is an icon made clickable
 * through the supplied modifier, and tapping it reports the row's index.
 */
@Composable
fun SearchResultListWitTitlePreview() {
    val searchResultItems = listOf(
        SearchResultItem(
            locationName = "Dallas",
            contextName = "Dallas, TX",
        ),
        SearchResultItem(
            locationName = "Miami Beach",
            contextName = "Miami Beach, FL",
        ),
        SearchResultItem(
            locationName = "Mountain View",
            contextName = "Mountain View, CA",
        ),
        SearchResultItem(
            locationName = "Paris",
            contextName = "Paris, France",
        ),
        SearchResultItem(
            locationName = "London",
            contextName = "London, England, United Kingdom",
        ),
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        SearchResultList(
            modifier = Modifier.fillMaxWidth(),
            header = { SearResultHeader(title = "Recents") },
            searchResultItems = searchResultItems,
            ctaButton = { buttonModifier, onButtonClick ->
                Icon(
                    painter = painterResource(id = R.drawable.ic_location),
                    contentDescription = null,
                    modifier = buttonModifier.clickableIgnoreRipple { onButtonClick() },
                )
            },
            type = ResultsListType.RECENTS
        )
    }
}

/**
 * The same five places with no header, so the Dallas row reports index 0 and it is also the first
 * row rendered.
 */
@Composable
fun SearchResultListWithoutTitlePreview() {
    val searchResultItems = listOf(
        SearchResultItem(
            locationName = "Dallas",
            contextName = "Dallas, TX",
        ),
        SearchResultItem(
            locationName = "Miami Beach",
            contextName = "Miami Beach, FL",
        ),
        SearchResultItem(
            locationName = "Mountain View",
            contextName = "Mountain View, CA",
        ),
        SearchResultItem(
            locationName = "Paris",
            contextName = "Paris, France",
        ),
        SearchResultItem(
            locationName = "London",
            contextName = "London, England, United Kingdom",
        ),
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        SearchResultList(
            modifier = Modifier.fillMaxWidth(),
            searchResultItems = searchResultItems,
            ctaButton = { buttonModifier, onButtonClick ->
                Icon(
                    painter = painterResource(id = R.drawable.ic_location),
                    contentDescription = null,
                    modifier = buttonModifier.clickableIgnoreRipple { onButtonClick() },
                )
            },
            type = ResultsListType.LOCATION,
        )
    }
}

/**
 * Returns the receiver unchanged when the condition is false, so the modifier chain is not
 * affected. When it is true, sessionReplayMask is applied to hide that text from session replay
 * recording.
 */
internal fun Modifier.maskIf(condition: Boolean): Modifier {
    return if (condition) sessionReplayMask() else this
}
