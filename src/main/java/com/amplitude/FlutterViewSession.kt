/*
 * A ComponentBase for a Flutter view that talks to the Flutter side through a FlutterMessageSender
 * and is enabled only while a messenger is attached. The public constructor takes bufferLimit from
 * ViewIds.next() and uses the main and default dispatchers. reset cancels child jobs, clears view
 * state and ends the Flutter connection.
 */
package com.amplitude

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.cancelChildren

internal class FlutterViewSession private constructor(
    val bufferLimit: Int,
    finderFactory: NativeJsonFinderFactory?,
    logger: DelegatingLogger?,
    mainDispatcher: MainCoroutineDispatcher,
    workerDispatcher: CoroutineDispatcher,
) : ComponentBase(
    bufferLimit,
    finderFactory,
    logger,
    mainDispatcher,
    workerDispatcher
) {
    constructor(finderFactory: NativeJsonFinderFactory?, logger: DelegatingLogger?) :
        this(ViewIds.next(), finderFactory, logger, Dispatchers.Main, Dispatchers.Default)

    val flutterChannel = FlutterMessageSender(this, mainDispatcher)
    override val isEnabled: Boolean get() = flutterChannel.messenger != null
    override fun reset() {
        isStarted = false
        job.cancelChildren()
        clearViewState(viewState)

        this.logger?.logDebug(ClearFlutterViewLog(this))
        // The stop command must be sent before disconnect, because disconnect nulls the messenger
        // and any later send is dropped.
        flutterChannel.sendMessage(SessionCommand.create("stop", null, null))
        flutterChannel.disconnect()
    }

    override fun getTag(): String = "FlutterView"
}
