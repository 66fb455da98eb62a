package com.weather.pangea.map.internal

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.time.TimeSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@InternalPangeaApi
//internal class to detect when changes started and ended
//triggers the start event immediately and the end event after the defined idle delay
internal class StartEndDetector(private val idleDelay: TimeSpan) : Disposable {

    private val scope: CoroutineScope = MainScope()
    //indicates if there are changes going on now
    private var isChanging: Boolean = false
    //indicates a job that waits for the idle time
    private var idleWait: Job? = null

    private val changeStartedSource: TriggerableEventSource<Unit> = createEventSource()
    private val changeEndedSource: TriggerableEventSource<Unit> = createEventSource()

    override val isDisposed: Boolean
        get() = !scope.isActive

    /**
     * The scope is cancelled first, so a pending timer cannot trigger the end event after the
     * sources complete.
     */
    override fun dispose() {
        scope.cancel()
        changeEndedSource.complete()
        changeStartedSource.complete()
    }

    fun eventTriggered() {
        //indicates if changes were going on before the event
        val wasChanging = isChanging
        //update the state
        isChanging = true

        //reset the idle wait timer
        idleWait?.cancel()
        // Each event cancels and restarts the timer, so the end event fires only once idleDelay
        // has passed with no further event.
        idleWait = scope.launch {
            //the changes are probably done after this delay
            delay(idleDelay.inWholeMilliseconds)
            //stop the ongoing state
            isChanging = false
            //trigger the change ended event
            changeEndedSource.trigger(Unit)
        }

        // The start event fires only when moving out of the idle state, so a burst of events
        // yields one start and one end.
        if(!wasChanging) {
            //if the changes were not going previously, trigger the event
            changeStartedSource.trigger(Unit)
        }
    }

    val changeStartedEvent: EventSource<Unit>
        get() = changeStartedSource
    val changeEndedEvent: EventSource<Unit>
        get() = changeEndedSource
}
