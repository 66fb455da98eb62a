/*
 * Creates new default SessionReplayOptions on every call.
 */
package com.amplitude

object SessionReplayOptionsFactory : () -> SessionReplayOptions {
    override fun invoke(): SessionReplayOptions = SessionReplayOptions()
}
