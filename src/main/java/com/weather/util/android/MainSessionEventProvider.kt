/*
 * Turns lifecycle callbacks into session START and END events, with a session id alongside. start
 * registers an observer on the application lifecycle owner once, and on each call a one-shot
 * observer on the given owner. That owner's first onStart sets the shared started flag, emits
 * START and removes its observer. After that, the application observer emits START on each resume
 * and END on each pause. Both START paths first create a random id when the current id is empty.
 */
package com.weather.util.android

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import com.weather.util.uuid.UUIDProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainSessionEventProvider(
    private val logger: Logger,
    private val appLifecycleOwner: ApplicationLifeCycleOwner,
) : SessionEventProvider {
    /**
     * Starts at END, so collectors see no session until the first START. A StateFlow drops an emit
     * equal to its current value, so repeated STARTs notify only once.
     */
    internal val _eventFlow = MutableStateFlow(SessionEventProvider.Event.END)
    override val sessionEventFlow: MutableStateFlow<SessionEventProvider.Event> = _eventFlow
    /**
     * Empty means no session id yet; either START path replaces it with a new random id.
     */
    internal val _sessionIdFlow = MutableStateFlow("")
    override val sessionIdFlow: MutableStateFlow<String> = _sessionIdFlow
    /**
     * Set by the first onStart of any owner passed to start and never cleared. Until then,
     * application resume and pause are ignored; after that, both are always handled.
     */
    private val isCorgiActivityStarted = AtomicBoolean(false)
    private val isApplicationObserverRegistered = AtomicBoolean(false)

    /**
     * Emits START on app resume and END on app pause, but only once the Corgi activity has started.
     */
    private fun startApplicationLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        logger.d(TAG, LoggingMetaTags.lifecycle) { "::startApplicationLifecycleObserver lifecycleOwner=$lifecycleOwner" }
        val applicationLifecycleObserver =
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    if (isCorgiActivityStarted.get()) {
                        lifecycleOwner.lifecycleScope.launch {
                            // Both emits run in order in one coroutine, so collectors see the new
                            // id before START.
                            if (_sessionIdFlow.value.isEmpty()) {
                                val newSessionId = UUIDProvider.random()
                                _sessionIdFlow.emit(newSessionId)
                            }
                            _eventFlow.emit(SessionEventProvider.Event.START)
                        }
                        logger.d(TAG, LoggingMetaTags.lifecycle) { "applicationLifecycleObserver:: App resumed, emitting START event" }
                    } else {
                        logger.d(TAG, LoggingMetaTags.lifecycle) { "applicationLifecycleObserver:: App resumed, but CorgiActivity not started yet" }
                    }
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    // The id is kept on pause, so the next resume reuses it unless resetSessionId
                    // cleared it.
                    if (isCorgiActivityStarted.get()) {
                        lifecycleOwner.lifecycleScope.launch {
                            _eventFlow.emit(SessionEventProvider.Event.END)
                        }
                        logger.d(TAG, LoggingMetaTags.lifecycle) { "applicationLifecycleObserver:: App paused, emitting END event" }
                    }
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                }
            }
        // Coroutines launched by this observer run in the application owner's lifecycleScope,
        // because that owner is passed here.
        lifecycleOwner.lifecycle.addObserver(applicationLifecycleObserver)
    }

    override fun resetSessionId() {
        // Clearing the id makes the next START create a new one, so a reset between pause and
        // resume gives a new id on resume.
        _sessionIdFlow.tryEmit("")
    }

    override fun start(lifecycleOwner: LifecycleOwner) {
        logger.d(TAG, LoggingMetaTags.lifecycle) { "::start lifecycleOwner=$lifecycleOwner" }
        // compareAndSet lets only the first caller register the application observer, even across
        // threads.
        if (isApplicationObserverRegistered.compareAndSet(false, true)) {
            startApplicationLifecycleObserver(appLifecycleOwner)
        }
        val corgiLifecycleObserver =
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                    // Only the first onStart across all start calls passes here. If the owner is
                    // already started when the observer is added, the lifecycle delivers onStart
                    // at once.
                    if (isCorgiActivityStarted.compareAndSet(false, true)) {
                        lifecycleOwner.lifecycleScope.launch {
                            if (_sessionIdFlow.value.isEmpty()) {
                                val newSessionId = UUIDProvider.random()
                                _sessionIdFlow.emit(newSessionId)
                            }
                            _eventFlow.emit(SessionEventProvider.Event.START)
                        }
                        logger.d(TAG, LoggingMetaTags.lifecycle) { "corgiLifecycleObserver:: CorgiActivity started for first time, emitting START event" }
                        // One-shot: after this, session events come from the application
                        // observer's resume and pause.
                        lifecycleOwner.lifecycle.removeObserver(this)
                    }
                }

                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                }
            }
        lifecycleOwner.lifecycle.addObserver(corgiLifecycleObserver)
    }

    companion object {
        private const val TAG = "CorgiSessionEventProvider"
    }
}
