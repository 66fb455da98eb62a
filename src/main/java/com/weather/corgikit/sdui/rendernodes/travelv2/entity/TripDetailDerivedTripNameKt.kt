package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * Nulls become empty, so ("a", null, "j") gives "a||j", the same as ("a", "", "j").
 */
internal fun tripDetailShownKey(
    selectedTripId: String?,
    selectedTripJourney: String?,
    selectedTripJourneyId: String?,
): String = listOf(selectedTripId, selectedTripJourney, selectedTripJourneyId).joinToString("|") { it.orEmpty() }

/**
 * A derived trip name is outdated when it is still the displayed name but was derived for a
 * different selected route key than the one currently [shown]. Names whose text differs from
 * [derivedName] (user-entered/backend names) are never treated as outdated.
 */
internal fun isOutdatedDerivedTripName(
    name: String?,
    derivedName: String?,
    derivedFor: String?,
    shown: String,
): Boolean = !name.isNullOrBlank() &&
    name == derivedName &&
    derivedFor != shown

/**
 * A null or unchanged current yields replacedWith, which may be null.
 */
internal fun replacedRouteParam(
    current: String?,
    openedWith: String?,
    replacedWith: String?,
): String? = if (current == null || current == openedWith) replacedWith else current

/**
 * Unlike replacedRouteParam, a null current stays null unless openedWith is also null, and a null
 * replacement keeps current.
 */
internal fun shownRouteParam(
    current: String?,
    openedWith: String?,
    replacedWith: String?,
): String? = if (current == openedWith && replacedWith != null) replacedWith else current

/**
 * Suspends until an Entity built for this key has a non-blank name, so it never returns if none
 * arrives.
 */
internal suspend fun StateFlow<TripDetailViewModel.UiState>.awaitResolvedTripName(shown: String): String =
    filterIsInstance<TripDetailViewModel.UiState.Entity>()
        .first { state ->
            state.builtFor == shown && state.displayName.isNotBlank()
        }
        .displayName
