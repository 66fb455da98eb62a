package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Activities container for the Running variant, showing its promo state.
internal val yourActivitiesRunningPreview: @Composable () -> Unit = {
    YourActivitiesContainer(ActivityVariant.Running, Modifier) {
        // Passes null for both nullable arguments and a no-op callback.
        PromoState(ActivityVariant.Running, null, null, { })
    }
}
