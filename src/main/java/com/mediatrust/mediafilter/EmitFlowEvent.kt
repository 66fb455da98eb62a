/*
 * Passes the configuration unchanged to stateFlow.emit, suspending until it completes.
 */
package com.mediatrust.mediafilter

suspend fun StateFlowHolder.emitConfiguration(event: Configuration2) {
    stateFlow.emit(event)
}
