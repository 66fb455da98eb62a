package com.weather.corgikit.sdui.rendernodes.travelv2.regwall

import com.weather.util.datetime.TimeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the action a signed-out user was walled on, so it can be resumed after registration.
 */
class TravelRegistrationResumeStore(
    private val timeProvider: TimeProvider = TimeProvider,
) {

    private val _pending = MutableStateFlow<TravelResumeAction?>(null)
    /** The pending action, or `null`. */
    val pending: StateFlow<TravelResumeAction?> = _pending.asStateFlow()

    /** Millis when [_pending] was last set by [mark]. */
    private var markedAtMillis: Long = 0

    /** Records [action] as pending, stamped with the current time. */
    fun mark(action: TravelResumeAction) {
        // Overwrites any earlier pending action and its stamp; only one action is held at a time.
        markedAtMillis = timeProvider.millis
        _pending.value = action
    }

    fun clear() {
        _pending.value = null
    }

    /**
     * If [action] is the pending one, clears it and returns whether it was marked within
     * [RESUME_TTL_MILLIS]; otherwise returns `false` and leaves the pending action untouched.
     */
    fun consume(action: TravelResumeAction): Boolean {
        if (_pending.value != action) return false
        // Cleared even when stale, so an expired action is dropped and a repeat consume returns
        // false.
        _pending.value = null
        // The TTL is 600_000 ms. If marked at 0, a consume at 600_000 resumes and one at 600_001
        // does not.
        return (timeProvider.millis - markedAtMillis) <= RESUME_TTL_MILLIS
    }

    companion object {
        /** A pending action older than this is not resumed. */
        const val RESUME_TTL_MILLIS: Long = 10 * 60 * 1000
    }
}
