package com.weather.corgikit.sdui.designlib.places

// Applies onSuccess to a Success state and passes any other state through unchanged.
fun MyPlacesState.copy(
    onSuccess: MyPlacesState.Success.() -> MyPlacesState.Success = { this }
): MyPlacesState =
    if (this is MyPlacesState.Success) onSuccess(this) else this

// Recents shown in the UI: the Success state's recents when showRecents is set, otherwise empty.
fun MyPlacesState.recentsForDisplay(showRecents: Boolean): List<PlaceCardData> =
    if (this is MyPlacesState.Success && showRecents) recents else emptyList()

// Removes places whose ids are pending deletion from savedPlaces and savedEditPlaces.
// Short-circuits on an empty set to avoid allocating a new Success copy.
fun MyPlacesState.withPendingDeletionsFilteredOut(pendingIds: Set<String>): MyPlacesState =
    if (pendingIds.isEmpty()) this
    else copy {
        // Inside the lambda the receiver is Success, so this copy is its named-argument copy, not
        // the extension.
        copy(
            savedPlaces = savedPlaces.filterNot { it.placeId in pendingIds },
            savedEditPlaces = savedEditPlaces.filterNot { it.placeId in pendingIds },
        )
    }

// Sets showLocationsList on a Success state that does not show the list yet; other states pass through.
fun MyPlacesState.withVisibleLocationsList(): MyPlacesState =
    if (this is MyPlacesState.Success && !showLocationsList) {
        // Only a Success that does not show the list yet gets a new copy, so repeated calls return
        // the same instance.
        copy(showLocationsList = true)
    } else {
        this
    }
