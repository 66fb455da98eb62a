package com.weather.util.net

data class InterceptorRetryConfig(
    val exceptionUrls: Map<String, List<String>> = DEFAULT_EXCEPTION_URLS,
    val strategy: RetryStrategy = RetryStrategy.Aggressive,
    val maxRetries: Int = DEFAULT_MAX_RETRIES,
    val retryIntervalSeconds: Long = DEFAULT_RETRY_INTERVAL_SECONDS,
    val retryOnErrorCodes: List<Int> = DEFAULT_RETRY_ON_ERROR_CODES,
) {

    /**
     * How the wait between attempts grows: Aggressive waits retryIntervalSeconds each time,
     * Exponential multiplies it per attempt.
     */
    enum class RetryStrategy {
        Aggressive,
        Exponential,
    }

    /**
     * Checks the configured exception names against the exception's text
     * (normalized to lowercase) and, when the matching entry lists urls,
     * verifies that one of them equals the request URL, ignoring case.
     */
    fun allowRetry(e: Throwable, url: String): Boolean {
        // toString holds the class name and message, e.g. "java.net.UnknownHostException: host"
        // contains "unknownhostexception", so a name that appears only in the message also
        // matches.
        val lcExString: String = e.toString().lowercase()

        // Entries are tried in map order; a name match whose url list lacks this url does not end
        // the search, so a later entry can still allow the retry.
        exceptionUrls.forEach { (ex, urlList) ->
            if (lcExString.contains(ex.lowercase())) {
                if (urlList.isNotEmpty()) {
                    // Compares the whole url ignoring case, so any difference in query or trailing
                    // slash fails.
                    if (urlList.any { it.equals(url, ignoreCase = true) }) return true
                } else
                    return true
            }
        }
        return false
    }

    companion object {
        const val DEFAULT_MAX_RETRIES = 4
        const val DEFAULT_RETRY_INTERVAL_SECONDS = 2L

        /** Response codes retried unless the configuration names some: none. */
        val DEFAULT_RETRY_ON_ERROR_CODES: List<Int> = emptyList()

        /**
         * Master list for known "interceptor-fired" retry-worthy exceptions, with the
         * empty list used to indicate "any url is OK"
         */
        val DEFAULT_EXCEPTION_URLS: Map<String, List<String>> = mapOf<String, List<String>>(
            "UnknownHostException" to listOf<String>(),
            "ConnectException" to listOf<String>(),
            "SocketTimeoutException" to listOf<String>(),
            "SocketException" to listOf<String>(),
            "StreamResetException" to listOf<String>()
        )
    }
}
