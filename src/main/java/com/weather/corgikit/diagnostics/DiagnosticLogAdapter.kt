/*
 * Collects log calls into an in-memory shared flow that other code can collect for diagnostics.
 * The info, debug, warning and error methods all go through one private helper. That helper wraps
 * each message in a typed record and emits it on a background coroutine, so callers never wait.
 * Verbose calls are dropped.
 */
package com.weather.corgikit.diagnostics

import android.util.Log
import com.weather.util.logging.LogAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DiagnosticLogAdapter(override val filter: LogAdapter.Filter) :
    LogAdapter {

    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Replays up to the last 500 records to each new collector, so late subscribers still see
     * recent history.
     */
    private val _logs = MutableSharedFlow<LogMessage>(replay = 500)

    val logs = _logs

    private fun log(
        logLevel: Int,
        tag: String,
        metaTags: Iterable<String>,
        message: String
    ): Job = coroutineScope.launch {
        try {
            _logs.emit(
                when (logLevel) {
                    // Tags are cut to 23 characters, and any level other than debug, info or
                    // warning becomes an Error record.
                    Log.DEBUG -> Debug(tag.take(23), message, metaTags = metaTags)
                    Log.INFO -> Info(tag.take(23), message, metaTags = metaTags)
                    Log.WARN -> Warning(tag.take(23), message, metaTags = metaTags)
                    else -> Error(tag.take(23), message, metaTags = metaTags)
                }
            )
        } catch (e: Exception) {
            // Taking a defensive approach here to not crash the app ever
        }
    }

    override fun v(tag: String, metaTags: Iterable<String>, message: String) {  }

    override fun i(tag: String, metaTags: Iterable<String>, message: String) {
        log(Log.INFO, tag, metaTags, message)
    }

    override fun d(tag: String, metaTags: Iterable<String>, message: String) {
        log(Log.DEBUG, tag, metaTags, message)
    }

    override fun w(tag: String, metaTags: Iterable<String>, message: String) {
        log(Log.WARN, tag, metaTags, message)
    }

    override fun e(
        tag: String,
        metaTags: Iterable<String>,
        t: Throwable?,
        message: String
    ) {
        // A null throwable appends nothing after the period, so "failed" becomes "failed. ".
        log(Log.ERROR, tag, metaTags, "$message. ${t ?: ""}")
    }

}
