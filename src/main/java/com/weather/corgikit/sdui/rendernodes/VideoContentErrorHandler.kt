/*
 * Reports a failure of the video content flow: it logs the cause's message, then records that
 * message on the load error monitor event.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.performance.MonitorEvents
import kotlinx.coroutines.flow.FlowCollector

internal class VideoContentErrorHandler(
    private val viewModel: VideoContentViewModel
) {
    suspend operator fun invoke(cause: Throwable, collector: FlowCollector<VideoContentViewModel.UiState?>) {
        logFlowError(cause)

        with(viewModel) {
            // Attributes are updated before capture so that the captured event carries the error
            // message.
            monitor.updateAttributes(MonitorEvents.videoContentLoadError) { attributes -> addErrorMessage(cause, attributes) }
            monitor.capture(MonitorEvents.videoContentLoadError)
        }
    }

    private fun logFlowError(cause: Throwable) {
        with(viewModel) {
            logger.e(LoggingMetaTags.viewModel, "VideoContentViewModel") { "Video content flow error: ${cause.message}" }
        }
    }

    companion object {
        /**
         * Returns a new map with errorMessage added or overwritten; for example, a cause with a
         * null message turns an empty map into one holding errorMessage to Unknown.
         */
        fun addErrorMessage(cause: Throwable, attributes: Map<String, Any?>) = attributes.plus(errorMessageMap(cause))

        private fun errorMessageMap(cause: Throwable) = mapOf("errorMessage" to (cause.message ?: "Unknown"))
    }

}
