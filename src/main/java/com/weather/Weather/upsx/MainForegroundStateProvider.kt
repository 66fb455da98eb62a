/*
 * Exposes whether the app is in the foreground as a StateFlow, seeded from the lifecycle owner's
 * current state and then overwritten by each event the lifecycle flow emits, collected for as long
 * as the given scope lives.
 */
package com.weather.Weather.upsx

import androidx.lifecycle.Lifecycle
import com.weather.upsx.ForegroundStateProvider
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.android.ApplicationLifeCycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MainForegroundStateProvider(
    applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    applicationLifeCycleOwner: ApplicationLifeCycleOwner,
    scope: CoroutineScope,
) : ForegroundStateProvider {

    /**
     * True when the state is STARTED or RESUMED, so readers get a correct value before any event
     * arrives.
     */
    private val _isInForeground = MutableStateFlow(
        applicationLifeCycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    )
    override val isInForeground: StateFlow<Boolean> = _isInForeground.asStateFlow()

    init {
        applicationLifeCycleFlow.stream.onEach {
            // Collection runs in the given scope; once that scope is cancelled the value stops
            // changing.
            _isInForeground.value = it == Lifecycle.Event.ON_START
        }.launchIn(scope)
    }
}
