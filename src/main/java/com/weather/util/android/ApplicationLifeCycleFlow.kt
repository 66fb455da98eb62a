/*
 * Exposes application lifecycle events as one shared flow plus separate start and stop flows.
 */
package com.weather.util.android

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface ApplicationLifeCycleFlow {

    val stream: SharedFlow<Lifecycle.Event>

    val onStart: Flow<Lifecycle.Event>

    val onStop: Flow<Lifecycle.Event>
}
