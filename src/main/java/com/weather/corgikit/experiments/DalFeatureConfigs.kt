/*
 * Reads the two experiment-resolved configs the flagship data layer is created with, alert colors
 * first, then the routines copy.
 */
package com.weather.corgikit.experiments

import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig
import com.weather.b2c.mobile.flagshipdata.RoutinesCopyConfig

/**
 * The NWS alert color config and the routines copy config (null when the flag is off or it has no
 * tips), as a pair for destructuring.
 */
suspend fun readDalFeatureConfigs(
    alertColorTableProvider: NWSAlertColorTableProvider,
    routinesCopyConfigProvider: RoutinesCopyConfigProvider,
): Pair<NWSAlertColorConfig, RoutinesCopyConfig?> =
    alertColorTableProvider.get() to routinesCopyConfigProvider.get()
