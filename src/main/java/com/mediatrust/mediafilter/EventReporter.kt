/*
 * Posts event report strings to a fixed events endpoint and logs a compact copy of each first. The
 * network call runs on the IO dispatcher. Any failure, whether from the URL or the request, is
 * logged and swallowed, so callers never see it.
 */
package com.mediatrust.mediafilter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class EventReporter(val requester: EventRequester) {

    companion object {
        /**
         * Formats the event record for logging. Removes all whitespace characters to provide a compact
         * representation of the report string.
         *
         * @param report The event record string to format
         * @return A formatted string with all whitespace removed
         */
        internal fun formatReportMessage(report: String): String {
            // For example, { "a": 1 } is logged as {"a":1}.
            return "Sending report: ${report.filterNot(Char::isWhitespace)}"
        }

        private const val TAG = "MediaFilterSdk"
    }

    suspend fun sendReport(report: String) {
        try {
            Logger.log { formatReportMessage(report) }
            val method = HttpMethod.POST
            val url = URL("https://api.example/events/events")
            withContext(Dispatchers.IO) {
                requester.makeRequest(url, method, report)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Can't send report: $report", e)
        }
    }
}
