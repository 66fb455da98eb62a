package com.weather.util.coroutines

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Broadcasts exceptions reported from coroutine scopes.
 * Because this is a hot non-replaying flow, new collectors miss any exceptions prior
 * to their creation.
 */
internal object ScopeExceptionTracker {
    /**
     * 64 extra slots let tryEmit succeed without suspending while collectors lag. With no
     * subscribers, events are simply discarded.
     */
    private val _exceptions = MutableSharedFlow<ScopeException>(
        extraBufferCapacity = 64,
    )

    /** Hot flow of reported scope exceptions. */
    val exceptions: SharedFlow<ScopeException> = _exceptions.asSharedFlow()

    /**
     * Non-blocking emit. Dropped if the buffer is full.
     */
    internal fun emit(scopeName: String, throwable: Throwable) {
        // The false result is ignored, so a full buffer silently loses the exception.
        _exceptions.tryEmit(ScopeException(scopeName, throwable))
    }
}
