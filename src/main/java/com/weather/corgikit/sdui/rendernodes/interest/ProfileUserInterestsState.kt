/*
 * Holds one immutable snapshot of the profile interests screen as an SduiState. A new copy
 * replaces the old one on each change, and every field defaults to null, empty or false.
 */
package com.weather.corgikit.sdui.rendernodes.interest

import com.weather.corgikit.staticassets.features.Segment
import com.weather.corgikit.viewmodel.SduiState

/**
 * selectedIds is a separate list of plain strings. Nothing here checks that they match entries in
 * interests.
 */
data class ProfileUserInterestsState(
    val data: ProfileUserInterestsData? = null,
    val interests: List<Segment> = emptyList(),
    val selectedIds: List<String> = emptyList(),
    val isRegistered: Boolean = false,
    val shouldShowAccountToast: Boolean = false,
    val isLoggedIn: Boolean = false,
    val isLoggedInResolved: Boolean = false
) : SduiState
