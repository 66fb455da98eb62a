/*
 * Draws a full-height location picker with rounded top corners: a search field sits above a
 * scrolling list of tappable location rows. The modal holds no state of its own. The caller
 * supplies the query and the three lists, and receives every keystroke, tap and back press through
 * callbacks. RoutinesLocationSelectorModal picks which list to show from the query, and
 * LocationListItem and SectionHeader draw each row and heading. LocationSearchField sends each
 * edit straight back to the caller, so the list reflects the query only after the caller
 * recomposes with new values.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.LightColors
import com.weather.resources.appColors

/**
 * Draws a section label with its own vertical padding, then a faint full-width rule under it, so
 * each section's first row starts below a divider.
 */
@Composable
private fun SectionHeader(text: String) {
    Column(modifier = Modifier.fillMaxWidth()) {
        LocalizedText(
            text = text,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 14.sp
            ),
            color = appColors.koala50,
            modifier = Modifier.padding(vertical = 16.dp)
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = appColors.panther.copy(alpha = 0.1f)
        )
    }
}

/**
 * Draws one location row, followed by a divider, as two siblings in the caller's layout. Inside a
 * LazyColumn item, each location therefore gets its own rule beneath it.
 */
@Composable
private fun LocationListItem(
    item: LocationSelectorItem,
    onClick: () -> Unit
) {
    // clickable comes before padding, so taps in the 12dp padding above and below the row still
    // count as a tap on the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the icon and text take all the width left after the fixed 36dp add
        // button, which keeps the button at the end of the row.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_location),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = appColors.panther
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Both text lines are capped at one line inside this weighted column, so long names
            // are cut short instead of pushing the add button off the row.
            Column(modifier = Modifier.weight(1f)) {
                LocalizedText(
                    text = item.displayName,
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 25.sp
                    ),
                    color = appColors.panther,
                    maxLines = 1
                )
                LocalizedText(
                    text = item.contextName,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp
                    ),
                    color = appColors.koala50,
                    maxLines = 1
                )
            }
        }
        // The add button's circle and icon tint come from LightColors, while the rest of the row
        // uses appColors.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(LightColors.panther.copy(alpha = 0.05f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_add),
                contentDescription = "Select location",
                modifier = Modifier.size(16.dp),
                tint = LightColors.panther
            )
        }
    }
    // The divider sits outside the Row, so it is not part of the clickable area.
    HorizontalDivider(
        thickness = 1.dp,
        color = appColors.panther.copy(alpha = 0.1f)
    )
}

/**
 * Draws the back button and a single-line text field. Every edit is forwarded through
 * onSearchQueryChange. The field keeps no text of its own and always shows the searchQuery it is
 * given.
 */
@Composable
private fun LocationSearchField(
    searchQuery: String,
    searchPlaceholder: String,
    focusRequester: FocusRequester,
    onSearchQueryChange: (String) -> Unit,
    onBackClick: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors.pureWhite)
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.size(24.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier = Modifier.size(24.dp),
                    tint = appColors.panther
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The field takes the remaining row width after the 24dp back button and the 16dp
            // spacer. focusRequester is attached here so the caller that owns it can move focus
            // into this field.
            BasicTextField(
                value = searchQuery,
                onValueChange = onSearchQueryChange,
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester),
                textStyle = TextStyle(
                    color = appColors.panther,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                ),
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = { focusManager.clearFocus() }
                ),
                cursorBrush = SolidColor(appColors.panther),
                decorationBox = { innerTextField ->
                    if (searchQuery.isEmpty()) {
                        // The placeholder is shown only while the query is empty. innerTextField()
                        // below is called in both cases, so the editable field is always present.
                        LocalizedText(
                            text = searchPlaceholder,
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium
                            ),
                            color = appColors.koala50
                        )
                    }
                    innerTextField()
                }
            )
        }
        // The underline uses full-opacity panther, unlike the 10% alpha dividers between rows.
        HorizontalDivider(
            thickness = 1.dp,
            color = appColors.panther,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

/**
 * Decides what the list shows from searchQuery. A non-empty query with results shows only the
 * results, with no headers. An empty query shows "my places" and then recent locations, each with
 * a header. A non-empty query with no results matches neither branch, so the list is empty. For
 * example, query "par" with 3 results gives 3 rows. An empty query with 2 places and no recents
 * gives one header and 2 rows.
 */
@Composable
internal fun RoutinesLocationSelectorModal(
    texts: RoutinesLocationSelectorTexts = RoutinesLocationSelectorTexts(),
    searchQuery: String,
    myPlaces: List<LocationSelectorItem>,
    recentLocations: List<LocationSelectorItem>,
    searchResults: List<LocationSelectorItem>,
    visible: Boolean,
    onSearchQueryChange: (String) -> Unit,
    onLocationSelected: (LocationSelectorItem) -> Unit,
    onCurrentLocationClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // remember keeps the same FocusRequester across recompositions, so the one attached to the
    // text field stays valid.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    Surface(
        modifier = Modifier.fillMaxSize(),
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        color = appColors.pureWhite
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The back arrow in the search field closes the modal through onDismiss.
            LocationSearchField(
                searchQuery = searchQuery,
                searchPlaceholder = texts.searchPlaceholder,
                focusRequester = focusRequester,
                onSearchQueryChange = onSearchQueryChange,
                onBackClick = onDismiss
            )
            // The 48dp bottom padding leaves space under the last row at the end of the scroll.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 48.dp)
            ) {
                when {
                    // Tapping a search result always goes through onLocationSelected, even if the
                    // item is marked as the current location.
                    searchQuery.isNotEmpty() && searchResults.isNotEmpty() -> {
                        items(searchResults) { item ->
                            LocationListItem(
                                item = item,
                                onClick = { onLocationSelected(item) }
                            )
                        }
                    }
                    searchQuery.isEmpty() -> {
                        // Each section and its header are emitted only when its list is non-empty,
                        // so an empty list leaves no orphan heading.
                        if (myPlaces.isNotEmpty()) {
                            item { SectionHeader(texts.myPlacesHeader) }
                            items(myPlaces) { item ->
                                LocationListItem(
                                    item = item,
                                    onClick = {
                                        if (item.isCurrentLocation) {
                                            // In "my places", an item flagged isCurrentLocation
                                            // calls onCurrentLocationClick and is not passed to
                                            // onLocationSelected, so the caller can handle the
                                            // device location separately.
                                            onCurrentLocationClick()
                                        } else {
                                            onLocationSelected(item)
                                        }
                                    }
                                )
                            }
                        }
                        if (recentLocations.isNotEmpty()) {
                            // The spacer shares a lazy item with the recent header, so the 16dp
                            // gap above it also appears when "my places" is empty.
                            item {
                                Spacer(modifier = Modifier.height(16.dp))
                                SectionHeader(texts.recentHeader)
                            }
                            // Recent locations always go through onLocationSelected, with no
                            // current-location check.
                            items(recentLocations) { item ->
                                LocationListItem(
                                    item = item,
                                    onClick = { onLocationSelected(item) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
