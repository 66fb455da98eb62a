package com.weather.corgikit.performance

import com.weather.corgikit.context.AppState
import com.weather.performance.FirebaseMonitor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * A [com.weather.performance.FirebaseMonitor] that is enabled only when the first build type
 * emitted by [buildType] is Production; in any other build monitoring is off.
 */
fun firebaseMonitor(buildType: Flow<AppState.BuildType>): FirebaseMonitor =
    FirebaseMonitor { buildType.first() == AppState.BuildType.Production }
