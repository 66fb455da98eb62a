package com.weather.corgikit.sdui.designlib.notifications.modules

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import kotlinx.collections.immutable.persistentListOf

// Spacer item placed in the lazy list of ongoing notification locations.
internal val ongoingNotificationListSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(64.dp))
}

// Sample content: the current location entry followed by three saved locations.
internal val ongoingNotificationListPreviewContent: @Composable () -> Unit = {
    OngoingNotificationList(
        persistentListOf(
            OngoingNotificationLocation.CurrentLocation(
                "ohio",
                "123",
                "Current Location",
                false,
                false,
                false,
                R.drawable.ic_place_current_location,
                R.drawable.ic_place_add,
                "Locations:enableLocationAccess",
            ),
            OngoingNotificationLocation.SavedLocation("Marietta, Georgia", "1", "Home"),
            OngoingNotificationLocation.SavedLocation("Brookhaven, Georgia", "2", "Work"),
            OngoingNotificationLocation.SavedLocation("San Francisco, California", "3", "Golden Gate Park"),
        ),
    )
}
