/*
 * Builds the places screens as Compose UI: a location search view stacked above the saved and
 * recent places list, plus a search-only modal and two confirmation modals. PlacesLayout owns the
 * search focus state and one PlacesViewModel, remembered per _id. It passes both into
 * AddPlacesModalContent, so the search view and MyPlacesList work on the same view model instance.
 * Search callbacks go to onNewLocationSelected and onRecentLocationSelected, which branch on
 * SearchContext to save a place, show a feedback snackbar, or dismiss the modal and mark the place
 * as viewed. Before a new toast, search or add page, the code resets the shared snackbar, and in
 * some paths it first flushes deletions that are still waiting on undo.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.LocationViewedEvent
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logSubmitEvent
import com.weather.corgikit.location.isCityLevelLocationType
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.lists.modules.LocationSearchView
import com.weather.corgikit.sdui.designlib.lists.modules.SearchFocusState
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.view.ModalStatus
import com.weather.location.model.Location
import com.weather.location.model.PlaceId
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Log tag passed to every debug log call in this file, spelled as it stands.
 */
private const val TAG = "PLacesModule"

/**
 * Standalone search modal. Its shelf has a cancel button on the left and the title on the right,
 * and its content is the search view held permanently in focused mode.
 */
@Composable
fun AddPlacesModal(
    _id: String,
    title: String,
    cancelButtonTitle: String,
    context: SearchContext,
    placeholderText: String,
    capitalizedRecentsHeader: String,
    toastConfiguration: ToastConfiguration?,
    noResultsTitle: String
) {

    // Read during composition so that the cancel lambda, which runs later on tap, can dismiss this
    // same modal.
    val activeModal = LocalModal.current

    // Only the leading action has an onClick, which dismisses. The trailing TextAction is built
    // from the title alone.
    val modalShelfConfig: ModalShelfConfig = ModalShelfConfig(
        leading =
        ShelfAction.TextAction(
            text = TextTemplate(cancelButtonTitle),
            onClick = { activeModal.dismiss() }
        ),
        trailing = ShelfAction.TextAction(title)
    )

    ModalScaffold(
        shelfConfig = modalShelfConfig,
        testTag = "places"
    ) {
        // The focus getter always returns a focused state and the focus-change callback ignores
        // its argument. The search field therefore never leaves focused mode here, unlike in
        // PlacesLayout, which stores the change.
        AddPlacesModalContent(
            _id,
            { SearchFocusState(true) },
            {},
            context,
            placeholderText,
            capitalizedRecentsHeader,
            toastConfiguration,
            noResultsTitle
        )
    }
}

/**
 * Connects LocationSearchView's callbacks to the places logic. When a caller does not pass
 * placesViewModel, a new one is remembered per placesListName, so two callers only share state if
 * they pass the same instance.
 */
@Composable
private fun AddPlacesModalContent(
    placesListName: String,
    searchFocusState: () -> SearchFocusState,
    onSearchFocusChanged: (SearchFocusState) -> Unit,
    searchMode: SearchContext,
    placeHolderText: String,
    recentsHeader: String,
    toastConfiguration: ToastConfiguration?,
    noResultsTitle: String,

    placesViewModel: PlacesViewModel = remember(placesListName) { PlacesViewModel(placesListName) },
    placesUiStateViewModel: PlacesUiStateViewModel = koinInject(),
    logger: Logger = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject()
) {

    // These locals are captured during composition because the callbacks below run outside
    // composition, where CompositionLocals cannot be read.
    val appSnackBar = LocalAppSnackBar.current
    val modalViewModel = LocalModal.current
    val appResourceProvider = LocalResourceProvider.current
    val modalStatus = LocalModalStatus.current
    // Scope tied to this composable's lifetime, so any coroutines it launches are cancelled when
    // the content leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Used for recent places picked in the PLACES context. It clears any visible toast and then
    // saves the place, ignoring the result of moveRecentToSavedLocation.
    // onAddRecentLocationToSaveLocations, by contrast, opens the limit modal when that result is
    // false.
    val moveRecentLocationToSavedLocation: (String) -> Unit = { placeId ->
        coroutineScope.launch {
            appSnackBar.reset()
            placesViewModel.moveRecentToSavedLocation(placeId)
        }
    }

    // Delegated state, so the recents lambda at the end reads the latest uiState each time the
    // search view calls it.
    val uiState by placesUiStateViewModel.uiState.collectAsState()

    // Arguments are positional. In order they are: modifier, placeholder, focus getter and setter,
    // then the callbacks for a new location, current location, recent location, search cancelled
    // and search activated, then the recents provider, headers, search context and a per-location
    // predicate.
    LocationSearchView(
        Modifier.fillMaxWidth(),
        placeHolderText,
        searchFocusState,
        onSearchFocusChanged,
        { location: Location, isAlreadySaved: Boolean ->
            logger.d(TAG, LoggingMetaTags.module) { "LocationSearchView, onNewLocationSelected" }
            // Picking a search result and picking a recent place both log the same "search" submit
            // event under the list name.
            analyticsLogger.logSubmitEvent(placesListName, "search")
            onNewLocationSelected(
                placesViewModel,
                location,
                searchMode,
                isAlreadySaved,
                modalViewModel,
                toastConfiguration,
                appResourceProvider,
                appSnackBar,
                modalStatus
            )
        },
        {
            // Choosing current location only dismisses the modal. Nothing is saved or marked as
            // viewed here.
            logger.d(TAG, LoggingMetaTags.module) { "LocationSearchView, onCurrentLocationSelected" }
            modalViewModel.dismiss()
        },
        { recentLocation: PlaceCardData, _: Boolean ->
            logger.d(TAG, LoggingMetaTags.module) { "LocationSearchView, onRecentLocationSelected" }
            analyticsLogger.logSubmitEvent(placesListName, "search")
            onRecentLocationSelected(
                searchMode,
                recentLocation,
                modalViewModel,
                moveRecentLocationToSavedLocation,
                toastConfiguration,
                appResourceProvider,
                appSnackBar,
                placesViewModel
            )
        },
        {
            logger.d(TAG, LoggingMetaTags.module) { "LocationSearchView, onSearchCancelled" }
            // Cancelling the search shows the places list again, which was hidden when the search
            // was activated.
            placesViewModel.showLocationList()
        },
        {
            logger.d(TAG, LoggingMetaTags.module) { "LocationSearchView, onSearchActivated" }
            // Deletions waiting on undo are committed first and the snackbar is cleared, so the
            // undo toast cannot act on a list that is now hidden behind the search.
            placesViewModel.flushPendingDeletionsNow()
            appSnackBar.reset()
            placesViewModel.hideLocationList()
        },
        {
            // Recents are offered only when the state is Success. Any other state gives the search
            // view an empty list.
            when (val state = uiState) {
                is MyPlacesState.Success -> state.recents
                else -> emptyList()
            }
        },
        recentsHeader,
        noResultsTitle,
        searchMode,
        { !isCityLevelLocationType(it) }
    )
}

/**
 * Main places screen. It shows the search view above the places list, and the close shelf shows
 * only while the search is not focused.
 */
@Composable
fun PlacesLayout(
    _id: String,
    searchPlaceHolderText: String,
    myPlacesHeader: String,
    noResultsTitle: String,
    editButtonTitle: String,
    clearButtonTitle: String,
    recentsHeader: String,
    capitalizedRecentsHeader: String,
    savedPlaceEmptyStateTitle: String,
    savedPlaceEmptyStateBtnText: String,
    removedLocationToastConfiguration: ToastConfiguration?,
    maxSavedLocationToastConfiguration: ToastConfiguration?,
    editPlacesPageKey: String?,
    addPlaceButton: SduiNodeDefinition?,
    manageNotificationsLinkConfig: ManageNotificationsLinkConfiguration?,
    placesUiStateViewModel: PlacesUiStateViewModel = koinInject(),
    pendingDeletions: PendingPlaceDeletions = koinInject(),
    logger: Logger = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject()
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of PLacesModule with _id=$_id" }

    val activeModal = LocalModal.current
    // Passed down to AddPlacesModalContent, so search actions and list actions change the same
    // view model. A new _id creates a new instance.
    val placesViewModel = remember(_id) { PlacesViewModel(_id) }

    // Kept as a State object rather than delegated, so the list lambda reads .value only when
    // MyPlacesList calls it.
    val uiState = placesUiStateViewModel.uiState.collectAsState()

    // Raw ids of deleted places whose undo is still possible. They are used to hide those places
    // from the list.
    val pendingRawIds = pendingDeletions.idsFlow.collectAsState()

    logger.d(TAG, LoggingMetaTags.module) { "uiState=$uiState" }

    val coroutineScope = rememberCoroutineScope()
    // Focus is hoisted here. AddPlacesModalContent reads it and writes it back through the two
    // lambdas passed below.
    var searchFocusState by remember { mutableStateOf(SearchFocusState(false)) }

    // While the search is focused, the shelf is null and the close button disappears. Otherwise a
    // close action is shown.
    val shelfConfig: ModalShelfConfig? = if (!searchFocusState.hasFocus) ModalShelfConfig(
        ShelfAction.CloseShelfAction()
    ) else null
    val appSnackBar = LocalAppSnackBar.current
    val modalStatus = LocalModalStatus.current
    // Resolved once per composition. The manage-notifications callback returns this value, which
    // may be null, and does not invoke it.
    val actionOnAlert = manageNotificationsLinkConfig?.onTap?.withLocalDependencies()

    ModalScaffold(
        shelfConfig = shelfConfig,
        testTag = "places"
    ) {
        // SearchContext.UNKNOWN sends selections down the non-PLACES branches: the modal is
        // dismissed, the place is recorded as recent or viewed, and saving may be offered.
        // maxSavedLocationToastConfiguration is used as the toast for these prompts.
        AddPlacesModalContent(
            _id,
            { searchFocusState },
            { searchFocusState = it },
            SearchContext.UNKNOWN,
            searchPlaceHolderText,
            capitalizedRecentsHeader,
            maxSavedLocationToastConfiguration,
            noResultsTitle,
            placesViewModel
        )
        // The callback factories below are @Composable, so they are built inside this composable
        // scope before being passed to MyPlacesList.
        Box {
            val addPlace = onAddPlaceClicked(addPlaceButton, appSnackBar, activeModal, placesViewModel)
            // LocalModalStatus is read again here rather than reusing modalStatus. Both reads
            // happen in the same composition.
            val editPlaces = onEditPlaces(editPlacesPageKey, activeModal, LocalModalStatus.current)
            val addRecentLocationToSavedLocations = onAddRecentLocationToSaveLocations(
                logger,
                coroutineScope,
                placesViewModel,
                activeModal,
                editPlacesPageKey,
                appSnackBar
            )
            val locationSelected = onLocationSelected(logger, placesViewModel, activeModal)
            val clearRecents = onClearRecents(logger, activeModal, placesViewModel)
            val manageNotificationsTitle = manageNotificationsLinkConfig?.title

            // The state lambda combines the latest uiState with the pending deletion ids at call
            // time. Places awaiting undo therefore disappear as soon as they are deleted, before
            // the deletion is committed.
            MyPlacesList(
                _id,
                { uiState.value.withPendingDeletionsFilteredOut(pendingRawIds.value) },
                clearRecents,
                { locationCardData: PlaceCardData, onRevert: () -> Unit ->
                    onLocationDeleted(
                        locationCardData,
                        placesViewModel,
                        appSnackBar,
                        removedLocationToastConfiguration,
                        modalStatus,
                        onRevert
                    )
                },
                locationSelected,
                addPlace,
                editPlaces,
                editButtonTitle,
                clearButtonTitle,
                recentsHeader,
                savedPlaceEmptyStateTitle,
                savedPlaceEmptyStateBtnText,
                myPlacesHeader,
                addRecentLocationToSavedLocations,
                manageNotificationsTitle,
                { _: String? ->
                    analyticsLogger.logClickEvent(_id, "manage notifications")
                    // Logs the click, then hands back the resolved action for the list to handle.
                    actionOnAlert
                },
            )
        }
    }
}

/**
 * Returns a click handler that asks for confirmation in a Wrap modal. Recents are cleared only
 * from the confirm button, and both buttons dismiss the modal.
 */
@Composable
private fun onClearRecents(
    logger: Logger,
    activeModal: Modal,
    placesViewModel: PlacesViewModel
): () -> Unit = {
    logger.d(TAG, LoggingMetaTags.module) { "MyPlacesList, onClearRecents" }

    activeModal.show(ModalVariant.Wrap, LightColors.dove) {
        ClearRecentLocationsModal(
            onClear = {
                logger.d(TAG, LoggingMetaTags.module) { "ClearRecentLocationsModal, onClear" }
                placesViewModel.clearRecents()
                activeModal.dismiss()
            },
            onCancel = {
                logger.d(TAG, LoggingMetaTags.module) { "ClearRecentLocationsModal, onCancelled" }
                activeModal.dismiss()
            }
        )
    }
}

/**
 * Confirmation content with no shelf. Side padding is fixed, and bottom padding comes from the
 * modal decorations' safe area.
 */
@Composable
private fun ClearRecentLocationsModal(onClear: () -> Unit, onCancel: () -> Unit) {
    ModalScaffold(
        shelfConfig = null,
        testTag = "clearRecentLocations",
        contentPadding = PaddingValues(
            start = 24.dp,
            end = 24.dp,
            bottom = LocalModalDecorations.current.safeBottomPadding
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // text and the CtaButton text values are localization keys, not display strings.
            LocalizedText(
                text = "Locations:clearRecentsAreYouSure",
                style = AppTheme.typography.bodyLRegular,
                color = appColors.panther,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(24.dp))

            CtaButton(
                style = CtaButtonStyle.Primary,
                text = "Locations:clearRecents",
                onClick = { onClear() },
                modifier = Modifier.testTagId("clearRecentsButton")
            )

            Spacer(Modifier.height(8.dp))

            CtaButton(
                style = CtaButtonStyle.TextOnly,
                text = "Common:cancel",
                onClick = {
                    onCancel()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .testTagId("cancelButton")
            )
        }
    }
}

/**
 * In the PLACES context, an unsaved recent place is moved to saved and the modal closes. An
 * already saved one shows the limit or already-saved toast with a no-op action and the modal stays
 * open. Any other context just dismisses.
 */
private fun onRecentLocationSelected(
    placesContext: SearchContext,
    recentLocation: PlaceCardData,
    activeModal: Modal,
    moveRecentLocationToSavedLocation: (String) -> Unit,
    maxSavedLocationToastConfiguration: ToastConfiguration?,
    appResourceProvider: ResourceProvider,
    appSnackBar: AppSnackbar,
    placesViewModel: PlacesViewModel
) {
    // The dismiss happens before the save starts, and the save runs asynchronously in the captured
    // coroutine scope.
    if (placesContext == SearchContext.PLACES && !recentLocation.isSavedLocation) {
        activeModal.dismiss()
        moveRecentLocationToSavedLocation(recentLocation.placeId)
    } else if (placesContext == SearchContext.PLACES && recentLocation.isSavedLocation) {
        locationSnackBarView(
            locationName = recentLocation.contextName,
            locationTag = recentLocation.tag,
            toastConfiguration = maxSavedLocationToastConfiguration,
            appResourceProvider = appResourceProvider,
            appSnackBar = appSnackBar,
            action = {}
        )
    }
    // Covers every context other than PLACES, including the UNKNOWN context used by PlacesLayout.
    if (placesContext != SearchContext.PLACES) {
        activeModal.dismiss()
    }
    // Runs in every branch, so a recent place is marked as viewed with source Recent even when it
    // was only saved or the toast was shown.
    placesViewModel.setViewedLocation(
        recentLocation.placeId,
        recentLocation.locationType,
        LocationViewedEvent.LocationSource.Recent
    )
}

/**
 * Handles a search result. The isLocationAlreadySavedInRecentsList flag decides, in PLACES,
 * between saving and showing the already-saved toast. In other contexts it is forwarded to
 * addRecentLocationAndSetAsViewed.
 */
private fun onNewLocationSelected(
    placesViewModel: PlacesViewModel,
    location: Location,
    placesContext: SearchContext,
    isLocationAlreadySavedInRecentsList: Boolean,
    activeModal: Modal,
    maxSavedLocationToastConfiguration: ToastConfiguration?,
    appResourceProvider: ResourceProvider,
    appSnackBar: AppSnackbar,
    modalStatus: ModalStatus
) {
    // Used only for the toast name. When it is null, the location's shortName is shown instead.
    val savedLocation = placesViewModel.getFormattedSavedLocation(location)
    if (placesContext == SearchContext.PLACES && !isLocationAlreadySavedInRecentsList) {
        // The modal is dismissed right after the save is requested and does not wait for it.
        // refreshUI runs in the save's completion callback.
        placesViewModel.saveLocationToFavorites(location.toAppStateLocation()) {
            modalStatus.refreshUI()
        }
        activeModal.dismiss()
    } else if (placesContext == SearchContext.PLACES && isLocationAlreadySavedInRecentsList) {
        // The modal stays open and the toast action is a no-op. Any tag on the location can switch
        // the title to the tag variant.
        locationSnackBarView(
            savedLocation?.name ?: location.shortName, location.tag,
            maxSavedLocationToastConfiguration,
            appResourceProvider,
            appSnackBar
        ) {}
    } else {
        // Outside PLACES, the result is recorded as recent and viewed. If canSaveLocation allows
        // it, a toast is shown whose action moves the place from recents to saved.
        activeModal.dismiss()
        placesViewModel.addRecentLocationAndSetAsViewed(location, isLocationAlreadySavedInRecentsList)

        if (placesViewModel.canSaveLocation(location)) {
            locationSnackBarView(
                locationName = savedLocation?.name ?: location.shortName,
                locationTag = location.tag,
                toastConfiguration = maxSavedLocationToastConfiguration,
                appResourceProvider = appResourceProvider,
                appSnackBar = appSnackBar,
            ) {
                placesViewModel.moveFromRecentToSavedLocations(location.toAppStateLocation())
            }
        }
    }
}

private fun onLocationDeleted(
    location: PlaceCardData,
    placesViewModel: PlacesViewModel,
    appSnackBar: AppSnackbar,
    removedLocationToastConfiguration: ToastConfiguration?,
    modalStatus: ModalStatus,
    onRevert: () -> Unit
) {
    // Clears any earlier toast, including another deletion's undo, before this deletion shows its
    // own.
    appSnackBar.reset()

    // Returns the position the place was removed from, the removed location (possibly null) and a
    // display name. The position and location are kept for the undo action.
    val (deletePosition, deletedLocation, locationName) = placesViewModel.deleteSavedLocation(location, true)

    // A non-blank nickname selects the configured title, otherwise unEditedTitle is used. A
    // nickname of only spaces counts as unedited.
    val toastMessage = when {
        !deletedLocation?.nickname.isNullOrBlank() ->
            removedLocationToastConfiguration?.title
        else -> removedLocationToastConfiguration?.unEditedTitle
    }

    // The name uses the nickname if it is not blank, else the returned name if it is not blank,
    // else "". For example, nickname "  " and name "Paris" give "Paris".
    val cardTitleReplacementData = mapOf(
        "locationName" to (deletedLocation?.nickname.takeUnless { it.isNullOrBlank() }
            ?: locationName.takeUnless { it.isNullOrBlank() }
            .orEmpty())
    )

    val snackBarFeedbackProperties = toastMessage.orEmpty()

    // The same replacement map feeds whichever title was chosen. The icon falls back to an empty
    // string when there is no configuration.
    appSnackBar.show(
        SnackBarStyle.Feedback(
            ToastProperties(
                mainText = snackBarFeedbackProperties,
                args = cardTitleReplacementData,
                leadingIcon = removedLocationToastConfiguration?.image
                    .orEmpty(),
                actionText = removedLocationToastConfiguration?.buttonConfiguration?.value,
                toastAction = {
                    if (deletedLocation != null) {
                        // Undo reinserts the place at its original position. onRevert and
                        // refreshUI run in the completion callback, and nothing is reverted when
                        // no location was returned.
                        placesViewModel.reversePlaceDeletion(deletedLocation, deletePosition) {
                            onRevert()
                            modalStatus.refreshUI()
                        }
                    }
                    appSnackBar.reset()
                }
            )
        )
    )
}

/**
 * Shows a single feedback toast about a location, first replacing any toast already showing. The
 * action runs when the toast button is tapped.
 */
fun locationSnackBarView(
    locationName: String,
    locationTag: String?,
    toastConfiguration: ToastConfiguration?,
    appResourceProvider: ResourceProvider,
    appSnackBar: AppSnackbar,
    action: () -> Unit
) {
    appSnackBar.reset()

    // A tagged location that is already saved gets the "saved to tag" message instead
    val toastTitle = when {
        // Without a tag, the configured title is used unchanged. For example, with tag "Home" and
        // title "Locations:alreadySaved", the title becomes "Locations:alreadySavedToTag". Other
        // titles are kept as they are.
        locationTag.isNullOrBlank() -> toastConfiguration?.title
        else -> when (toastConfiguration?.title) {
            "Locations:alreadySaved" -> "Locations:alreadySavedToTag"
            else -> toastConfiguration?.title
        }
    }

    // The icon defaults to "ic_location". The name is provided under three keys so any of these
    // placeholders in the title resolves. A blank tag is replaced by the localized
    // "Locations:myPlaces" string.
    appSnackBar.show(
        SnackBarStyle.Feedback(
            ToastProperties(
                actionText = toastConfiguration?.buttonConfiguration?.value,
                mainText = toastTitle.orEmpty(),
                leadingIcon = toastConfiguration?.image
                    ?: "ic_location",
                supportiveText = "",
                toastAction = action,
                args = mapOf(
                    "placeName" to locationName,
                    "locationName" to locationName,
                    "location" to locationName,
                    "tag" to (locationTag.takeUnless { it.isNullOrBlank() }
                        ?: appResourceProvider.string("Locations:myPlaces"))
                )
            )
        )
    )
}

/**
 * Returns a click handler that opens the given SDUI node full screen. When the node is null, the
 * click does nothing.
 */
@Composable
private fun onAddPlaceClicked(
    addPlacesPageToShow: SduiNodeDefinition?,
    appSnackBar: AppSnackbar,
    activeModal: Modal,
    placesViewModel: PlacesViewModel
): () -> Unit {
    // Captured during composition, because the returned lambda runs outside composition when
    // clicked.
    val backgroundColor = appColors.dove

    return {
        if (addPlacesPageToShow != null) {
            // Pending deletions are committed and the undo toast is cleared before the add page
            // covers the list.
            placesViewModel.flushPendingDeletionsNow()
            appSnackBar.reset()
            activeModal.show(ModalVariant.FullStack, backgroundColor) {
                Render(addPlacesPageToShow)
            }
        }
    }
}

/**
 * Returns a click handler that opens the edit page by its page key, passing the modal status
 * through. A null key makes the click a no-op.
 */
@Composable
private fun onEditPlaces(
    editPlacesPageKey: String?,
    activeModal: Modal,
    modalStatus: ModalStatus
): () -> Unit {
    val backgroundColor = appColors.dove

    return {
        if (editPlacesPageKey != null) {
            activeModal.show(
                ModalVariant.FullStack(false),
                backgroundColor,
                null,
                PageKey(editPlacesPageKey),
                modalStatus
            )
        }
    }
}

/**
 * Tries to save a tapped recent place. If moveRecentToSavedLocation returns false, a Wrap modal offers to
 * edit the saved places or cancel.
 */
@Composable
private fun onAddRecentLocationToSaveLocations(
    logger: Logger,
    coroutine: CoroutineScope,
    viewModel: PlacesViewModel,
    modalViewModel: Modal,
    editPlacesModal: String?,
    appSnackBar: AppSnackbar
): (PlaceId) -> Unit = {
    logger.d(TAG, LoggingMetaTags.module) {
        "MyPlacesList, onAddRecentLocationToSaveLocations, placeId=$it"
    }
    coroutine.launch {
        appSnackBar.reset()
        // When the saved places limit is reached, offer to edit the saved places instead
        if (!viewModel.moveRecentToSavedLocation(it.value)) {
            modalViewModel.show(ModalVariant.Wrap, LightColors.dove) {
                // Read inside the new modal's content, so the edit page receives the status of
                // this limit modal rather than the places screen's status.
                val modalStatus = LocalModalStatus.current
                MaxNumberOfSavedPlacesModal(
                    onEdit = {
                        if (editPlacesModal != null) {
                            // With a null page key, the edit button does nothing and the limit
                            // modal stays open until it is cancelled.
                            modalViewModel.show(
                                ModalVariant.FullStack(false),
                                LightColors.dove,
                                null,
                                PageKey(editPlacesModal),
                                modalStatus
                            )
                        }
                    },
                    onCancel = { modalViewModel.dismiss() }
                )
            }
        }
    }
}

/**
 * Returns a handler for tapping a saved place. It marks the place as viewed with source Favorite
 * using placeId.id, then closes the modal.
 */
@Composable
private fun onLocationSelected(
    logger: Logger,
    viewModel: PlacesViewModel,
    modalViewModel: Modal
): (placeId: PlaceId, locationType: String?) -> Unit = { placeId, locationType ->
    logger.d(TAG, LoggingMetaTags.module) { "MyPlacesList, onLocationSelected,placeId=$placeId" }
    viewModel.setViewedLocation(
        placeId.value,
        locationType,
        LocationViewedEvent.LocationSource.Favorite
    )
    modalViewModel.dismiss()
}

/**
 * Preview with no-op callbacks on the modal background color.
 */
@Preview(showBackground = true)
@Composable
fun ClearRecentLocationsModalPreview() {
    Box(modifier = Modifier.background(appColors.dove)) {
        ClearRecentLocationsModal(
            {},
            {}
        )
    }
}

/**
 * Preview of the limit modal with no-op edit and cancel.
 */
@Preview(showBackground = true)
@Composable
fun MaxNumberOfSavedPlacesModalPreview() {
    Box(modifier = Modifier.background(appColors.dove)) {
        MaxNumberOfSavedPlacesModal(
            {},
            {}
        )
    }
}

/**
 * Tells the user the saved places limit has been reached. The shelf shows only a bold title key,
 * followed by a description, a smaller tip, an edit button and a cancel button. The caller decides
 * what edit and cancel do.
 */
@Composable
fun MaxNumberOfSavedPlacesModal(onEdit: () -> Unit, onCancel: () -> Unit) {
    ModalScaffold(
        shelfConfig =
            ModalShelfConfig(
                trailing = ShelfAction.TextAction(
                    "Locations:maxLocations",
                    textStyle = AppTheme.typography.bodyMBold
                )
            ),
        testTag = "maxSavedPlaces",
        contentPadding = PaddingValues(
            start = 24.dp,
            end = 24.dp,
            bottom = LocalModalDecorations.current.safeBottomPadding
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LocalizedText(
                text = "Locations:maxLocationsDescription",
                style = AppTheme.typography.bodyLRegular,
                color = appColors.panther,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(24.dp))

            // The tip is set in a smaller style and a muted color, under the main description.
            LocalizedText(
                text = "Locations:maxLocationsTip",
                style = AppTheme.typography.bodySRegular,
                color = appColors.koala50,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(24.dp))

            CtaButton(
                style = CtaButtonStyle.Primary,
                text = "Locations:editMyPlaces",
                onClick = { onEdit() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .testTagId("editMyPlacesButton")
            )

            Spacer(Modifier.height(8.dp))

            CtaButton(
                style = CtaButtonStyle.TextOnly,
                text = "Common:cancel",
                onClick = { onCancel() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .testTagId("cancelButton")
            )
        }
    }
}
