/*
 * Waits delayInMs, then runs the block in this same scope; no new coroutine is launched.
 */
package com.weather.videokit.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.launchDelayed(delayInMs: Long, block: suspend CoroutineScope.() -> Unit) {
    delay(delayInMs)
    block.invoke(this)
}
