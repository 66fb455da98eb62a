package com.weather.helios.mobile.monitoring.web

import com.weather.helios.mobile.config.EumConfig
import com.weather.helios.mobile.config.WebRequestConfig
import com.weather.helios.mobile.config.WebRequestRule
import com.weather.helios.mobile.webview.WebRequestEntry
import com.weather.helios.mobile.webview.WebRequestsMessage
import kotlin.math.roundToLong

/**
 * Picks the web requests worth logging from a WebView report: those a rule
 * names, failures and slow ones, up to a limit of logged requests.
 *
 * @see LoggedWebRequest
 */
internal class WebRequestFilter(eumConfig: EumConfig) {

    private val config: WebRequestConfig = eumConfig.config.webRequests

    // Negative limits count as zero.
    private val maxRequests = config.maxRequestsPerSlotLoad.coerceAtLeast(0)

    private val maxBodyChars = config.maxErrorBodyChars.coerceAtLeast(0)

    // Both the EUM switch and the web request block's own switch must be on.
    private val active = eumConfig.enabled && config.enabled

    /**
     * Counts requests logged across every message this filter sees. It only ever grows, so
     * maxRequests caps the instance's lifetime, not one report.
     */
    private var logged = 0

    fun filter(message: WebRequestsMessage): List<LoggedWebRequest> = message.requests.mapNotNull { filter(it, message.timeOrigin) }

    private fun filter(
        request: WebRequestEntry,
        timeOrigin: Double,
    ): LoggedWebRequest? {
        // A limit of zero drops every request.
        if (!active || logged >= maxRequests) return null
        // A URL we can't place is dropped, whether or not it failed.
        val url = RequestUrl.parse(request.url) ?: return null

        // `null` means the page couldn't read the status, not that it succeeded.
        val status = request.status?.takeIf { it > 0 }
        val error = request.error?.trim()?.takeIf { it.isNotEmpty() }
        // A status of 0 counts as unread, so only a status of 400 or more, or non-blank error
        // text, marks a failure.
        val failed = status?.let { it >= MIN_ERROR_STATUS } == true ||
            error != null

        // The first rule matching the URL names the request.
        val rule = config.rules.firstOrNull { it.matches(url.host, url.path) }
        // A matching rule outranks the failure and slowness checks.
        val reason = when {
            rule != null -> rule.name

            // Failures are logged even when they weren't slow.
            config.logFailures && failed -> REASON_FAILED

            request.durationMs >= config.slowerThanMs -> REASON_SLOW

            else -> return null
        }
        // Only requests that get a reason count toward the limit.
        logged++

        // The entry's start, shifted onto the page's time origin.
        val start = (request.startTime + timeOrigin).roundToLong()
        // A blank method falls back by initiator type. A missing status becomes STATUS_FAILED on
        // failure, else STATUS_UNKNOWN.
        return LoggedWebRequest(
            reason = reason,
            url = url.withQuery(rule?.queryParams ?: emptyList()),
            method = request.method?.trim()?.uppercase()?.takeIf { it.isNotEmpty() } ?: methodFor(request.initiatorType),
            statusCode = status ?: if (failed) STATUS_FAILED else STATUS_UNKNOWN,
            isError = failed,
            // The error text only when no status was read.
            networkFailure = error.takeIf { status == null },
            startEpochMs = start,
            // Never before `start`.
            endEpochMs = start + request.durationMs.coerceAtLeast(0.0).roundToLong(),
            bytesReceived = request.transferSize.coerceAtLeast(0),
            initiatorType = request.initiatorType,
            responseBody = responseBodyFor(status, failed, request.responseBody, error),
        )
    }

    /**
     * The response body to attach, or null for none. A failure gets its body,
     * cut to [maxBodyChars], or else the error text; a request whose status
     * couldn't be read gets a note saying so.
     */
    private fun responseBodyFor(
        status: Int?,
        failed: Boolean,
        body: String?,
        error: String?,
    ): String? = when {
        // With a limit of 100, a 250-char body keeps its first 100. A zero limit falls back to the
        // error text.
        failed ->
            body?.takeIf { maxBodyChars > 0 }?.take(maxBodyChars)
                ?: error

        // Only requests that didn't fail and whose status couldn't be read get the note.
        status == null -> STATUS_UNKNOWN_BODY

        else -> null
    }

    /**
     * Other initiator types are taken as GET. Fetch and XHR may use any method.
     */
    private fun methodFor(initiatorType: String?): String =
        when (initiatorType) {
            "fetch", "xmlhttprequest" -> "UNKNOWN"
            else -> "GET"
        }

    companion object {
        /** First status counted as an error, by HTTP's own definition of one. */
        private const val MIN_ERROR_STATUS = 400

        // Stand-in statuses: 599 for a failure with no status, 299 when the
        // status couldn't be read.
        const val STATUS_FAILED = 599

        const val STATUS_UNKNOWN = 299

        const val STATUS_HIDDEN_FOR_AGENT = 299

        const val STATUS_UNKNOWN_BODY =
            "HTTP status not exposed by the WebView: a cross-origin response that " +
                "doesn't allow it (no Timing-Allow-Origin), or a WebView too old to " +
                "report statuses (responseStatus)"

        const val METHOD_UNKNOWN = "UNKNOWN"

        const val REASON_SLOW = "slow"
        const val REASON_FAILED = "failed"
    }
}
