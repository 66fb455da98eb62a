package com.weather.corgikit.sdui.rendernodes.notification.ongoing

import com.weather.corgikit.context.AppState
import com.weather.permissions.PermissionLevel
import kotlinx.collections.immutable.ImmutableList

// Combines the three observed values into a single triple.
internal suspend fun permissionLevelWithLocations(
    level: PermissionLevel,
    isEnabled: Boolean,
    locations: ImmutableList<AppState.Location>,
): Triple<PermissionLevel, Boolean, ImmutableList<AppState.Location>> =
    Triple(level, isEnabled, locations)
