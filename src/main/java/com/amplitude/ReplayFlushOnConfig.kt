/*
 * run suspends until the config source flow emits anything other than LOCAL, then queues a FLUSH
 * command on the upload pipeline so recorded data is written out under the fetched config.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.SessionReplayInternal
import com.amplitude.android.sessionreplay.config.ConfigSource
import kotlinx.coroutines.flow.first

/**
 * A class responsible for flushing the replay recording on config change.
 *
 * This class waits for the remote config to be fetched and then flushes the replay recording.
 *
 * @property replay The Session Replay integration object.
 */
internal class ReplayFlushOnConfig(
    private val replay: SessionReplayInternal
) {
    /**
     * Waits for the remote config to be fetched and then flushes the replay recording.
     */
    internal suspend fun run() {
        // wait until the config source is no longer local
        replay.configManager.configSource.first { it != ConfigSource.LOCAL }
        // trySend does not suspend: if the channel is full or closed, the flush is dropped with no
        // error raised.
        replay.uploadPipeline.channel.trySend(
            WriteQueueMessage(type = SnapshotCommandType.FLUSH, payload = null)
        )
    }
}
