/*
 * Builds and sends session replay uploads for stored data blocks on top of DataUploader. Before
 * each request it checks capture, opt-out, sampling and device state. buildRequest parses the
 * block URI for the session and sequence, picks the endpoint and records bandwidth. sendRequest
 * deletes the block when the server rejects the session as outside the sample, and otherwise
 * defers to the base class.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.Diagnostics
import com.amplitude.android.sessionreplay.SessionReplayInternal
import com.amplitude.android.sessionreplay.config.ConfigSource
import com.amplitude.core.ServerZone
import kotlinx.coroutines.async

internal class SessionReplayUploader(
    private val replayInternal: SessionReplayInternal,
    storage: SessionStorage,
    dispatchers: ReplayDispatchers,
    logger: SessionReplayLogger,
    uploadConfig: EventPipelineNetworkCapabilityChecker,
) : DataUploader(storage, dispatchers, logger, uploadConfig) {
    override suspend fun sendRequest(
        response: HttpResponse,
        uri: String,
    ) {
        when {
            // 402 is matched first so it always goes to the base handling, even if its message
            // reads "Session Not In Sample".
            response.statusCode == 402 -> super.sendRequest(response, uri)

            response.statusCode in 400..499 && response.message == "Session Not In Sample" -> {
                replayInternal.sessionReplayLogger.logInfo(NotInSampleLogMessage)
                val replayDispatchers = replayInternal.sessionReplayDispatchers
                // Deletion runs on the replay dispatcher and is awaited, so sendRequest returns
                // only after the block is gone.
                replayDispatchers.scope.async(replayDispatchers.dispatcher) {
                    DeleteStorageBlockJob(replayInternal, uri)()
                }.await()
            }

            else -> super.sendRequest(response, uri)
        }
    }

    override fun buildRequest(dataItems: ArrayList<Any>, uri: String): HttpResponse? {
        if (!replayInternal.resolvedCaptureEnabled) {
            return HttpResponse("Session replay is disabled")
        }

        if (replayInternal.optOut) {
            return HttpResponse("Session is opted out")
        }

        // Parsing must come before sampling, because the sampler is keyed by the session ID
        // decoded from the URI.
        val dataBlockUri = BlockUriParser.parseBlockUri(uri) ?: run {
            Diagnostics.trackError("InvalidDataBlockUri", "upload")
            replayInternal.sessionReplayLogger.logWarn(InvalidBlockUriLogMessage(uri))
            return HttpResponse("Invalid session replay storage block uri")
        }

        // While remote config is enabled but the active source is still LOCAL, no response is
        // built and null is returned.
        if (replayInternal.enableRemoteConfig &&
            replayInternal.configManager.configSource.value == ConfigSource.LOCAL
        ) {
            return null
        }

        if (!replayInternal.sampler.isInSample(dataBlockUri.sessionId)) {
            return HttpResponse("Session not in sample")
        }

        replayInternal.sessionReplayLogger.logDebug(UploadingItemsLogMessage(dataItems))

        // Pretty-printed payloads go to the host logger only when logPayloads is on and a logger
        // exists.
        if (replayInternal.internalOptions.logPayloads) {
            replayInternal.logger?.let { logger ->
                logger.debug(replayInternal.prettyGson.toJson(dataItems))
            }
        }

        val identifiedDeviceId = replayInternal.deviceId ?: run {
            return HttpResponse("Device ID is not set")
        }

        // A configured server URL takes precedence over the zone's default endpoint.
        val serverZone = replayInternal.serverZone
        // Trimming makes a blank value such as "  " count as unset, so the EU or default endpoint
        // is used instead.
        val serverUrl = replayInternal.serverUrl?.trim()
        val trackUrl =
            if (serverUrl.isNullOrEmpty()) {
                if (serverZone == ServerZone.EU) {
                    "https://api-sr.eu.amplitude.com/sessions/v2/track"
                } else {
                    "https://api-sr.amplitude.com/sessions/v2/track"
                }
            } else {
                serverUrl
            }

        val uploadRequest = replayInternal.sessionReplayServer.buildUploadRequest(
            trackUrl,
            replayInternal.apiKey,
            identifiedDeviceId,
            dataBlockUri.sessionId,
            dataBlockUri.sequenceId,
            dataItems,
            replayInternal.context.packageName,
            replayInternal.library,
            replayInternal.resolvedSampleRate,
        )

        // Bandwidth is recorded from the built request's uploadedBytes, only after every earlier
        // check has passed.
        replayInternal.bandwidthThrottler.recordUsage(uploadRequest.uploadedBytes)
        replayInternal.sessionReplayLogger.logDebug(UploadResultLogMessage(dataItems, uploadRequest))
        return uploadRequest
    }
}
