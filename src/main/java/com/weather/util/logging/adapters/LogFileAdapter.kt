/*
 * Implements LogAdapter for writing to per-day text files under the app's internal files
 * directory, with a filter that defaults to LogcatLogFilter. The private log helper drops entries
 * without a meta tag, shortens the tag, prefixes the message with the meta tags, maps the numeric
 * level to one letter and hands the result to appendToFile. appendToFile timestamps the line and
 * appends it to the current day's file, so entries split into a new file whenever the formatted
 * date changes.
 */
package com.weather.util.logging.adapters

import android.content.Context
import android.util.Log
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.filters.LogcatLogFilter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Instrumented
class LogFileAdapter(
    val context: Context,
    override val filter: LogAdapter.Filter = LogcatLogFilter()
) : LogAdapter {


    /**
     * Each call checks for the logs folder and reopens the file, so no stream or file state is
     * kept between entries. A failed mkdirs is not checked here; the FileOutputStream constructor
     * then throws an IOException, which the catch below handles.
     */
    private fun appendToFile(level: String, tag: String, message: String) {
        try {
            val logDir = File(context.filesDir, "logs")
            if (!logDir.exists()) {
                logDir.mkdirs()
            }

            val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            // The name comes from the yyyy-MM-dd pattern in the default locale, giving
            // log_<year>-<month>-<day>.txt, one file per calendar day.
            val logFile = File(logDir, "log_$currentDate.txt")

            // The line timestamp holds only the weekday name, the day of the month and the time.
            // The day file name supplies month and year.
            val logMessage = "[${SimpleDateFormat("EEEE dd, HH:mm:ss", Locale.getDefault()).format(Date())}][$level] $tag: $message\n"

            // Passing true opens in append mode, and use closes the stream even if write throws.
            FileOutputStream(logFile, true).use { stream ->
                stream.write(logMessage.toByteArray(Charsets.UTF_8))
                stream.flush()
            }

        } catch (e: IOException) {
            // Only IOException is caught and reported through LogInstrumentation. Other exceptions
            // still reach the caller.
            LogInstrumentation.e("LogFileAdapter", "Failed to write to log file: ${e.message}")
        }
    }

    private fun log(
        logLevel: Int,
        tag: String,
        firstMetaTag: String?,
        allMetaTags: Iterable<String>,
        message: String
    ) {
        // Entries with no first meta tag are dropped without output.
        firstMetaTag ?: return

        // Tags are cut to at most 23 characters, so a 30-character tag keeps only its first 23.
        val tagLog = tag.take(23)
        // The meta tags are written with their toString form, so a list of "net" and "ui" gives
        // "[net, ui] message".
        val msgLog = "$allMetaTags $message"
        val level = when (logLevel) {
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.VERBOSE -> "V"
            // Any level not listed here becomes "X".
            else -> "X"
        }
        appendToFile(level, tagLog, msgLog)
    }

    override fun d(tag: String, metaTags: Iterable<String>, message: String)
    {

    }

    override fun e(tag: String, metaTags: Iterable<String>, t: Throwable?, message: String)
    {

    }

    override fun i(tag: String, metaTags: Iterable<String>, message: String)
    {

    }

    override fun v(tag: String, metaTags: Iterable<String>, message: String)
    {

    }

    override fun w(tag: String, metaTags: Iterable<String>, message: String)
    {

    }


}
