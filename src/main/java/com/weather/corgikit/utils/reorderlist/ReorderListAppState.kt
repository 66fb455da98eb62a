/*
 * Reorder list state; by default it has no preferences, the view model's default pill order, and
 * an unregistered user.
 */
package com.weather.corgikit.utils.reorderlist

import com.weather.upsx.model.UserPreferences

data class ReorderListAppState(
    val userPrefs: UserPreferences? = null,
    val pillsOrder: List<String> = ReorderListViewModel.defaultPillsOrder,
    val isRegisteredUser: Boolean = false,
)
