package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect

/**
 * Locale-aware 24h preference from [DateFormat.is24HourFormat]. Recomputed on
 * resume so a mid-session system-clock change is reflected when the app returns.
 */
@Composable
internal fun rememberIs24HourFormat(): Boolean {
    val context = LocalContext.current
    // The first read happens during composition, so the first frame already has a value before any
    // resume.
    val is24Hour = remember(context) {
        mutableStateOf(DateFormat.is24HourFormat(context))
    }

    LifecycleResumeEffect(context) {
        is24Hour.value = DateFormat.is24HourFormat(context)
        // Nothing to release on pause.
        onPauseOrDispose {}
    }

    return is24Hour.value
}
