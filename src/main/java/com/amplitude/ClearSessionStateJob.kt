/*
 * Clears a recording channel's lastUrl and resets the channel as one step under channelMutex. Code
 * holding the same lock never sees one change without the other.
 */
package com.amplitude

import kotlinx.coroutines.sync.withLock

/**
 * Clears the last URL and resets the channel while holding the channel lock.
 *
 * @param target The channel to clear.
 */
internal class ClearSessionStateJob(private val target: WebViewRecordingChannel) {
    suspend operator fun invoke() {
        target.channelMutex.withLock {
            target.lastUrl = null
            target.resetChannel()
        }
    }
}
