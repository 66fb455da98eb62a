package com.weather.sdui.kit

import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

fun SduiKit.bind(scope: CoroutineScope, source: SduiParamsSource): Job = scope.launch {
    // Equality is checked on raw source values before the clock fallback. An equal repeat is
    // dropped even if the current date or hour has changed since.
    source.params
        .distinctUntilChanged()
        .collect { sourceParams ->
            // The source params replace the global ones; missing date/hour fall back to the device clock.
            updateGlobalParams {
                sourceParams.copy(
                    deviceDate = sourceParams.deviceDate ?: LocalDate.now().toString(),
                    deviceHour = sourceParams.deviceHour ?: ZonedDateTime.now().hour
                )
            }
        }
}
