/*
 * Returns a CoroutineScope block whose only step is to run the given suspending wait.
 */
package com.weather.corgikit.context.usecases.location

import kotlinx.coroutines.CoroutineScope

private fun askForGpsWaitScopeNested(awaitCoordinatesWithTimeout: suspend () -> Unit): suspend CoroutineScope.() -> Unit {
    return {
        awaitCoordinatesWithTimeout()
    }
}
