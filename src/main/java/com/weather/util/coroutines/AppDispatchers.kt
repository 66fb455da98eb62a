/*
 * Groups the coroutine dispatchers for I/O, default, main and unconfined work.
 */
package com.weather.util.coroutines

import kotlinx.coroutines.CoroutineDispatcher

interface AppDispatchers {
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
    val main: CoroutineDispatcher
    val unconfined: CoroutineDispatcher
}
