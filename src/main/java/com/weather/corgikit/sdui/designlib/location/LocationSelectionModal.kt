package com.weather.corgikit.sdui.designlib.location

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.appColors

/**
 * Location search and pick list. The field shows [uiState]'s query and reports edits to
 * [onQueryChanged]; the back arrow calls [onBack], the close icon [onClose]. With the places list,
 * the current location, my places, routine locations, recents and all other places follow in
 * sections (a section with no items is left out); search results, no results and errors show in
 * their place. A tapped row goes to [onItemSelected].
 */
@Composable
fun LocationSelectionModal(
    texts: LocationSelectionTexts,
    uiState: LocationSelectionUiState,
    onQueryChanged: (String) -> Unit,
    onBack: () -> Unit,
    onItemSelected: (LocationDisplayItem) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(appColors.pureWhite)
    ) {
        LocationSearchRow(
            query = uiState.searchQuery,
            placeholder = texts.searchPlaceholder,
            onQueryChanged = onQueryChanged,
            onBack = onBack,
            onClose = onClose,
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            when (uiState) {
                is LocationSelectionUiState.PlacesList -> {
                    val myPlaces = listOfNotNull(uiState.currentLocation) + uiState.savedLocations
                    locationSection(texts.myPlacesHeader, myPlaces, texts.currentLocationLabel, onItemSelected)
                    texts.routineLocationsHeader?.let { header ->
                        locationSection(header, uiState.routineLocations, texts.currentLocationLabel, onItemSelected)
                    }
                    locationSection(texts.recentHeader, uiState.recentLocations, texts.currentLocationLabel, onItemSelected)
                    locationSection(null, uiState.allPlaces, texts.currentLocationLabel, onItemSelected)
                }

                is LocationSelectionUiState.SearchResults -> {
                    items(uiState.results) { item ->
                        LocationListItem(item, "", { onItemSelected(item) }, useSearchMapMarker = true)
                        ListDivider()
                    }
                }

                is LocationSelectionUiState.NoResults -> item { MessageRow(texts.noResults) }

                is LocationSelectionUiState.Error -> item {
                    MessageRow(
                        when (uiState.errorType) {
                            LocationSelectionUiState.ErrorType.NETWORK -> texts.networkError
                            LocationSelectionUiState.ErrorType.API -> texts.apiError
                        }
                    )
                }
            }
        }
    }
}

private fun LazyListScope.locationSection(
    header: String?,
    locations: List<LocationDisplayItem>,
    currentLocationLabel: String,
    onItemSelected: (LocationDisplayItem) -> Unit,
) {
    if (locations.isEmpty()) return
    header?.let { item { SectionHeader(it) } }
    items(locations) { item ->
        LocationListItem(item, currentLocationLabel, { onItemSelected(item) })
        ListDivider()
    }
}

@Composable
private fun LocationSearchRow(
    query: String,
    placeholder: String,
    onQueryChanged: (String) -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    Column(modifier = Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.size(24.dp)) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "Back",
                    tint = appColors.panther,
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            BasicTextField(
                value = query,
                onValueChange = onQueryChanged,
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(color = appColors.panther, fontSize = 18.sp, fontWeight = FontWeight.Medium),
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
                cursorBrush = SolidColor(appColors.panther),
                decorationBox = { innerTextField ->
                    if (query.isEmpty()) {
                        LocalizedText(
                            text = placeholder,
                            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium),
                            color = appColors.koala50,
                        )
                    }
                    innerTextField()
                },
            )
            IconButton(onClick = onClose, modifier = Modifier.size(24.dp)) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "Close",
                    tint = appColors.panther,
                )
            }
        }
        HorizontalDivider(thickness = 1.dp, color = appColors.panther, modifier = Modifier.padding(top = 8.dp))
    }
}

@Composable
private fun SectionHeader(text: String) {
    LocalizedText(
        text = text,
        style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 14.sp),
        color = appColors.koala50,
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
    )
}

@Composable
private fun MessageRow(text: String) {
    LocalizedText(
        text = text,
        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
        color = appColors.koala50,
        modifier = Modifier.padding(vertical = 16.dp),
    )
}

/**
 * One place row: name over its context, with [showDescription] as the context of the current
 * location (left out when empty). Search results carry the search marker instead of the location
 * pin. The whole row is tappable.
 */
@Composable
internal fun LocationListItem(
    item: LocationDisplayItem,
    showDescription: String,
    onClick: () -> Unit,
    useSearchMapMarker: Boolean = false,
) {
    val context = if (item.isCurrent && showDescription.isNotEmpty()) showDescription else item.contextName
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(if (useSearchMapMarker) R.drawable.ic_location_search else R.drawable.ic_location),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = appColors.panther,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            LocalizedText(
                text = item.displayName,
                style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 25.sp),
                color = appColors.panther,
                maxLines = 1,
                translate = false,
            )
            if (context.isNotEmpty()) {
                LocalizedText(
                    text = context,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp),
                    color = appColors.koala50,
                    maxLines = 1,
                    translate = context == showDescription,
                )
            }
        }
    }
}

@Composable
internal fun ListDivider() {
    HorizontalDivider(thickness = 1.dp, color = appColors.panther.copy(alpha = 0.1f))
}
