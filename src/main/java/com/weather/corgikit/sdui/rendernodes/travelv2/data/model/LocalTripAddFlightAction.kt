package com.weather.corgikit.sdui.rendernodes.travelv2.data.model

import androidx.compose.runtime.compositionLocalOf

/**
 * The trip page's add-flight action, provided to its content modules; null outside a trip page.
 */
val LocalTripAddFlightAction = compositionLocalOf<(() -> Unit)?> { null }
