/*
 * Exposes the resolved navigation tabs as a Flow of NavigationTabs.
 */
package com.weather.corgikit.ui.impl.navigation

import kotlinx.coroutines.flow.Flow

/**
 * Source of the resolved navigation tab set.
 */
public interface NavigationConfigRepository {
    public fun tabs(): Flow<NavigationTabs>
}
