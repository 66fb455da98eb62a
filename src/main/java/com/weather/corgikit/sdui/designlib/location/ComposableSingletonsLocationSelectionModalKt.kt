/*
 * Renders the location selection modal in Android Studio previews, once for each UI state: a
 * places list, a search with no matches, a search with matches, and a places list with very long
 * text. Each function builds its own LocationSelectionTexts and wraps AppState.Location values in
 * LocationDisplayItem rows. It puts them in one LocationSelectionUiState variant and passes
 * everything to LocationSelectionModal with empty callbacks. The functions share no state, so each
 * can be edited on its own. Stacked @Preview annotations render the same function again under
 * other font scales or night mode.
 */
package com.weather.corgikit.sdui.designlib.location

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.context.AppState
import kotlinx.collections.immutable.persistentListOf

/**
 * Preview for the Modal in Places List mode.
 */
@Preview(name = "Places - Default")
@Preview(name = "Places - Long Name", fontScale = 1.3f)
@Preview(name = "Places - High Contrast", fontScale = 1f)
@Composable
fun previewPlaces() {
    // These labels are repeated word for word in the next two preview functions. A wording change
    // must be made in every copy, or the previews will show different labels for the same state.
    val sampleTexts = LocationSelectionTexts(
        searchPlaceholder = "Search city or ZIP code",
        myPlaces = "My places",
        recentlyViewed = "Recent",
        routineLocations = "Routine locations",
        noResultsFound = "No results",
        currentLocationLabel = "Current Location",

    )

    // The current-location row leaves subtitle empty and puts city and state together in name,
    // while saved places split them between name and subtitle. It is flagged as both
    // isCurrentLocation and isMyPlace. locId is latitude and longitude rounded to two decimals, so
    // 40.7128 becomes 40.71 and -74.0060 becomes -74.01.
    val currentLocSample = LocationDisplayItem(
        id = "current",
        name = "New York City, New York",
        subtitle = "",
        isCurrentLocation = true,
        isMyPlace = true,
        rawLocation = AppState.Location(
            city = "New York City",
            adminDistrictCode = "New York",
            country = "United States",
            subLocation = "New York City",
            latitude = 40.7128,
            longitude = -74.0060,
            id = "current",
            locId = "40.71,-74.01",
            lastUpdateTimeDevice = System.currentTimeMillis()
        )
    )

    // Saved places are built with persistentListOf, the immutable list type that PlacesList
    // receives here. Each lastUpdateTimeDevice reads the system clock, so the timestamp changes on
    // every render rather than staying fixed.
    val myPlacesSample = persistentListOf(
        LocationDisplayItem(
            id = "seattle",
            name = "Seattle",
            subtitle = "Washington",
            isCurrentLocation = false,
            isMyPlace = true,
            rawLocation = AppState.Location(
                city = "Seattle",
                adminDistrictCode = "Washington",
                country = "United States",
                subLocation = "Seattle",
                latitude = 47.6062,
                longitude = -122.3321,
                id = "seattle",
                locId = "47.61,-122.33",
                lastUpdateTimeDevice = System.currentTimeMillis()
            )
        ),
        LocationDisplayItem(
            id = "la",
            name = "Los Angeles",
            subtitle = "California",
            isCurrentLocation = false,
            isMyPlace = true,
            rawLocation = AppState.Location(
                city = "Los Angeles",
                adminDistrictCode = "California",
                country = "United States",
                subLocation = "Los Angeles",
                latitude = 34.0522,
                longitude = -118.2437,
                id = "la",
                locId = "34.05,-118.24",
                lastUpdateTimeDevice = System.currentTimeMillis()
            )
        )
    )

    // Routine rows have isMyPlace set to false. Their name repeats subLocation, and their subtitle
    // joins city and adminDistrictCode, for example "Yonkers, New York". The locId rule still
    // holds: 40.9312 and -73.8987 give "40.93,-73.90".
    val routineSample = persistentListOf(
        LocationDisplayItem(
            id = "west_side",
            name = "West Side Highway",
            subtitle = "New York City, New York",
            isCurrentLocation = false,
            isMyPlace = false,
            rawLocation = AppState.Location(
                city = "New York City",
                adminDistrictCode = "New York",
                country = "United States",
                subLocation = "West Side Highway", // Matches 'name'
                latitude = 40.7580,
                longitude = -74.0060,
                id = "west_side",
                locId = "40.76,-74.01",
                lastUpdateTimeDevice = System.currentTimeMillis()
            )
        ),
        LocationDisplayItem(
            id = "hiking",
            name = "Hiking Path",
            subtitle = "Yonkers, New York",
            isCurrentLocation = false,
            isMyPlace = false,
            rawLocation = AppState.Location(
                city = "Yonkers",
                adminDistrictCode = "New York",
                country = "United States",
                subLocation = "Hiking Path", // Matches 'name'
                latitude = 40.9312,
                longitude = -73.8987,
                id = "hiking",
                locId = "40.93,-73.90",
                lastUpdateTimeDevice = System.currentTimeMillis()
            )
        )
    )

    // An empty searchQuery is paired with the PlacesList variant, the state with no typed search.
    // All three sections (current location, saved places, routine locations) are filled here,
    // unlike the long-name preview below.
    val places = LocationSelectionUiState.PlacesList(
        searchQuery = "",
        currentLocation = currentLocSample,
        myPlaces = myPlacesSample,
        routineLocations = routineSample
    )

    // Every callback is an empty lambda. Typing, back, selection and close therefore do nothing in
    // interactive preview, and uiState never changes from the value built above.
    LocationSelectionModal(
        texts = sampleTexts,
        uiState = places,
        onQueryChanged = {},
        onBack = {},
        onItemSelected = {},
        onClose = {},
    )
}

/**
 * Variant for the Modal when search returns no matches.
 */
@Preview(name = "Search - No Results")
@Preview(name = "Search - No Results Large Font", fontScale = 1.4f)
@Preview(name = "Search - No Results Dark Mode", uiMode = UI_MODE_NIGHT_YES)
@Composable
fun previewNoResults() {
    // Same label set as the first preview; keep the copies in step.
    val sampleTexts = LocationSelectionTexts(
        searchPlaceholder = "Search city or ZIP code",
        myPlaces = "My places",
        recentlyViewed = "Recent",
        routineLocations = "Routine locations",
        noResultsFound = "No results",
        currentLocationLabel = "Current Location",

    )

    // NoResults carries only the query, here a single character, and no list of items.
    val noResults = LocationSelectionUiState.NoResults(
        searchQuery = "N",
    )

    // The third @Preview on this function sets uiMode to UI_MODE_NIGHT_YES, so this state is also
    // rendered under the night configuration.
    LocationSelectionModal(
        texts = sampleTexts,
        uiState = noResults,
        onQueryChanged = {},
        onBack = {},
        onItemSelected = {},
        onClose = {},
    )
}

/**
 * Preview for the Modal with successful search results.
 */
@Preview(name = "Search - Results Found")
@Composable
fun previewSearchResults() {
    val sampleTexts = LocationSelectionTexts(
        searchPlaceholder = "Search city or ZIP code",
        myPlaces = "My places",
        recentlyViewed = "Recent",
        routineLocations = "Routine locations",
        noResultsFound = "No results",
        currentLocationLabel = "Current Location",

    )

    // Each result name begins with the query "New" passed below. The list is assembled by hand, so
    // editing searchQuery alone does not change which rows appear. The UK entry has a two-part
    // subtitle and a longitude close to zero: -1.6178 rounds to -1.62 in locId. Putting
    // lastUpdateTimeDevice first is allowed because every argument is named.
    val searchResultsSample = persistentListOf(
        LocationDisplayItem(
            id = "nyc",
            name = "New York City",
            subtitle = "New York",
            isCurrentLocation = false,
            isMyPlace = false,
            rawLocation = AppState.Location(
                lastUpdateTimeDevice = System.currentTimeMillis(),
                city = "New York City",
                adminDistrictCode = "New York",
                country = "United States",
                subLocation = "New York City",
                latitude = 40.7128,
                longitude = -74.0060,
                id = "nyc",
                locId = "40.71,-74.01",
            )        ),
        LocationDisplayItem(
            id = "nola",
            name = "New Orleans",
            subtitle = "Louisiana",
            isCurrentLocation = false,
            isMyPlace = false,
            rawLocation = AppState.Location(
                lastUpdateTimeDevice = System.currentTimeMillis(),
                city = "New Orleans",
                adminDistrictCode = "Louisiana",
                country = "United States",
                subLocation = "New Orleans",
                latitude = 29.9511,
                longitude = -90.0715,
                id = "nola",
                locId = "29.95,-90.07",
            )
        ),
        LocationDisplayItem(
            id = "newcastle",
            name = "Newcastle upon Tyne",
            subtitle = "England, United Kingdom",
            isCurrentLocation = false,
            isMyPlace = false,
            rawLocation = AppState.Location(
                lastUpdateTimeDevice = System.currentTimeMillis(),
                city = "Newcastle upon Tyne",
                adminDistrictCode = "England",
                country = "United Kingdom",
                subLocation = "Newcastle upon Tyne",
                latitude = 54.9783,
                longitude = -1.6178,
                id = "newcastle",
                locId = "54.98,-1.62",
            )
        )
    )

    // SearchResults holds both the query and the rows, so the two values must be kept consistent
    // by hand.
    val searchResults = LocationSelectionUiState.SearchResults(
        searchQuery = "New",
        results = searchResultsSample
    )

    // The callbacks are empty here as well, so the preview stays fixed on the SearchResults state.
    LocationSelectionModal(
        texts = sampleTexts,
        uiState = searchResults,
        onQueryChanged = {},
        onBack = {},
        onItemSelected = {},
        onClose = {},
    )
}

/**
 * Preview for the Modal with "Long Name" stress test.
 */
@Preview(name = "Places - Long Name")
@Preview(name = "Places - Long Names Dark Mode", fontScale = 1.1f, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun previewLongName() {
    // 1. Setup Sample Texts
    val sampleTexts = LocationSelectionTexts(
        searchPlaceholder = "Search for a city, ZIP code, or address",
        myPlaces = "My saved places and favorite locations",
        recentlyViewed = "Recently viewed locations",
        routineLocations = "Routine locations",
        noResultsFound = "No matching locations found for your search",
        currentLocationLabel = "Current Device Location",

        )

    // 2. Setup Items with extremely long names
    val currentLoc = LocationDisplayItem(
        id = "current",
        name = "San Francisco International Airport Area, California",
        subtitle = "",
        isCurrentLocation = true,
        isMyPlace = true,
        rawLocation = AppState.Location(
            city = "San Francisco",
            adminDistrictCode = "California",
            country = "United States",
            subLocation = "San Francisco International Airport Area",
            latitude = 37.6213,
            longitude = -122.3790,
            id = "current",
            locId = "37.62,-122.38",
            lastUpdateTimeDevice = System.currentTimeMillis()
        )
    )

    // The single saved place has a very long name with no spaces, so it offers no word break
    // points. The same string fills city and subLocation, and the subtitle chains three region
    // levels.
    val myPlaces = persistentListOf(
        LocationDisplayItem(
            id = "long_name",
            name = "Llanfairpwllgwyngyllgogerychwyrndrobwllllantysiliogogogoch",
            subtitle = "Isle of Anglesey, Wales, United Kingdom",
            isCurrentLocation = false,
            isMyPlace = true,
            rawLocation = AppState.Location(
                city = "Llanfairpwllgwyngyllgogerychwyrndrobwllllantysiliogogogoch",
                adminDistrictCode = "Isle of Anglesey",
                country = "United Kingdom",
                subLocation = "Llanfairpwllgwyngyllgogerychwyrndrobwllllantysiliogogogoch",
                latitude = 53.2224,
                longitude = -4.1981,
                id = "long_name",
                locId = "53.22,-4.20",
                lastUpdateTimeDevice = System.currentTimeMillis()
            )
        )
    )

    // routineLocations is an empty persistentListOf(), so this preview also covers a places list
    // that has no routine rows.
    val pagesFromPreviewTesting = LocationSelectionUiState.PlacesList(
        searchQuery = "",
        currentLocation = currentLoc,
        myPlaces = myPlaces,
        routineLocations = persistentListOf()
    )

    // With no-op callbacks the long-text layout stays static, which keeps this preview focused on
    // how the text wraps.
    LocationSelectionModal(
        texts = sampleTexts,
        uiState = pagesFromPreviewTesting,
        onQueryChanged = {},
        onBack = {},
        onItemSelected = {},
        onClose = {},
    )
}
