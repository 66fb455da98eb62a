/*
 * Suspends for debounceTime milliseconds, then sets isClickable to true; if the coroutine is
 * cancelled during the delay, the flag stays unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun enableClickableAfterDebounce(debounceTime: Long, isClickable: MutableState<Boolean>) {
    delay(debounceTime.milliseconds)
    isClickable.value = true
}
