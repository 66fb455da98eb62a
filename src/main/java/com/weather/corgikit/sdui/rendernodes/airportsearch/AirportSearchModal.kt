package com.weather.corgikit.sdui.rendernodes.airportsearch

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchField
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

private const val TAG = "AirportSearchModal"

/**
 * Airport search: a search field with [hintText], then either the search results, the
 * [noAirportFound] node, or the nearby ([nearbyText]), recent ([recentText]) and popular
 * ([popular]) airports the view model loaded for [searchType]. Without location access the
 * [noLocationAccess] node stands above the lists. A tapped airport goes to the view model and to
 * the travel entry being edited, then [onListItemTap] runs.
 */
@Composable
fun AirportSearchModal(
    _id: String,
    hintText: String?,
    nearbyText: String?,
    recentText: String?,
    popular: String?,
    searchType: AirportSearchType,
    noAirportFound: SduiNodeDefinition?,
    noLocationAccess: SduiNodeDefinition?,
    onListItemTap: ImmutableList<Action>?,
    logger: Logger = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id" }

    val viewModel = sduiViewModel<AirportSearchViewModel>(AirportSearchViewModelData(_id, searchType))
    val travelDataEntryViewModel: TravelDataEntryViewModel = koinViewModel<TravelDataEntryViewModel>()
    val uiState by viewModel.uiStateFlow.collectAsState()
    val tapActions = onListItemTap.withLocalDependencies()

    val onAirportTap: (AirportUItem, SelectedAirportType) -> Unit = { airport, selectedType ->
        viewModel.onAirportSelected(airport, selectedType, searchType)
        travelDataEntryViewModel.updateAirportDetails(
            airport.mapToAirportModel(isTracked = false, isSearched = selectedType == SelectedAirportType.SEARCH),
            searchType,
        )
        tapActions?.forEach { it.invoke() }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.pureWhite)
    ) {
        SearchField(
            onValueChange = viewModel::onSearchTextChange,
            context = SearchContext.UNKNOWN,
            onClear = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            placeholder = hintText.orEmpty(),
            searchText = uiState.searchText,
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            when (uiState.modalState) {
                ModalState.SHOW_RESULTS ->
                    airportSection(null, uiState.searchResults, SelectedAirportType.SEARCH, onAirportTap)

                ModalState.NO_AIRPORT_FOUND -> noAirportFound?.let { item { Render(it) } }

                ModalState.NO_SEARCH -> {
                    if (!uiState.hasLocationAccess) {
                        noLocationAccess?.let { item { Render(it) } }
                    }
                    airportSection(nearbyText, uiState.nearbyResults, SelectedAirportType.NEARBY, onAirportTap)
                    airportSection(recentText, uiState.recentResults, SelectedAirportType.RECENT, onAirportTap)
                    airportSection(popular, uiState.popularResults, SelectedAirportType.POPULAR, onAirportTap)
                }
            }
        }
    }
}

private fun LazyListScope.airportSection(
    header: String?,
    airports: List<AirportUItem>,
    selectedType: SelectedAirportType,
    onAirportTap: (AirportUItem, SelectedAirportType) -> Unit,
) {
    if (airports.isEmpty()) return
    header?.let {
        item {
            LocalizedText(
                text = it,
                style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 14.sp),
                color = appColors.koala50,
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            )
        }
    }
    items(airports) { airport ->
        AirportRow(airport) { onAirportTap(airport, selectedType) }
    }
}

/**
 * The formatted name, or the plain name when the item says not to show it, over the address when
 * shown.
 */
@Composable
private fun AirportRow(airport: AirportUItem, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp)
    ) {
        LocalizedText(
            text = if (airport.showFormattedName) airport.formattedName else airport.name,
            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 25.sp),
            color = appColors.panther,
            maxLines = 1,
            translate = false,
        )
        if (airport.showAddress && airport.address.isNotEmpty()) {
            LocalizedText(
                text = airport.address,
                style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp),
                color = appColors.koala50,
                maxLines = 1,
                translate = false,
            )
        }
    }
    HorizontalDivider(thickness = 1.dp, color = appColors.panther.copy(alpha = 0.1f))
}
