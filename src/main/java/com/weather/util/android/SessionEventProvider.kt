/*
 * Declares a session source: START/END events, a session id flow, an id reset, and startup from a
 * lifecycle owner.
 */
package com.weather.util.android

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

interface SessionEventProvider {
    val sessionEventFlow: Flow<Event>

    val sessionIdFlow: Flow<String>

    fun resetSessionId()

    fun start(lifecycleOwner: LifecycleOwner)

    enum class Event {
        START,
        END,
    }
}
