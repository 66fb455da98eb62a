/*
 * Builds the debug text logged by FlutterViewSession.reset, quoting its bufferLimit.
 */
package com.amplitude

internal class ClearFlutterViewLog(
    private val owner: FlutterViewSession,
) : () -> String {

    override operator fun invoke(): String = "[FlutterView] Clearing FlutterViewData with iFrameNodeId: ${owner.bufferLimit}"
}
