/*
 * Redacts each entry its filter accepts and appends it to a file as one pipe-separated line,
 * trimming the file to its newest 64 KiB of lines once it grows past that. Lines already in the
 * file when the adapter is built are kept aside. On the first flushPreviousSession call they are
 * replayed to the nested adapter at their original level, with log time and session added. Writes
 * and the replay share one lock, and file errors are swallowed.
 */
package com.weather.Weather.firebase

import com.weather.util.logging.LogAdapter
import com.weather.util.logging.filters.MetaTagLogFilter
import java.io.File
import java.time.Instant
import java.util.UUID

/**
 * LogAdapter that persists UPSX entries to a local file and replays the entries of the
 * previous session to the nested Crashlytics log adapter.
 */
class UpsxCrashlyticsLogAdapter(
    private val logFile: File,
    private val crashlyticsLogAdapter: LogAdapter,
    override val filter: MetaTagLogFilter = defaultUpsxFilter()
) : LogAdapter {

    /**
     * Random per instance and written into each line, so replayed entries show which process wrote
     * them.
     */
    private val sessionId = UUID.randomUUID().toString()
    private val lock = Any()

    @Volatile
    private var flushed = false

    /**
     * Lines from the previously terminated process, captured once at construction so [flushPreviousSession]
     * never forwards entries from the current session.
     */
    private val previousSessionLines = readPersistedLines()

    override fun v(tag: String, metaTags: Iterable<String>, message: String) =
        persist(tag, metaTags, message, MetaTagLogFilter.Level.VERBOSE)

    override fun d(tag: String, metaTags: Iterable<String>, message: String) =
        persist(tag, metaTags, message, MetaTagLogFilter.Level.DEBUG)

    override fun i(tag: String, metaTags: Iterable<String>, message: String) =
        persist(tag, metaTags, message, MetaTagLogFilter.Level.INFO)

    override fun w(tag: String, metaTags: Iterable<String>, message: String) =
        persist(tag, metaTags, message, MetaTagLogFilter.Level.WARN)

    override fun e(tag: String, metaTags: Iterable<String>, t: Throwable?, message: String) {
        val errorMessage = if (t == null) message else "$message exception=$t"
        persist(tag, metaTags, errorMessage, MetaTagLogFilter.Level.ERROR)
    }

    /**
     * Replay entries persisted by previous processes to the nested Crashlytics adapter.
     */
    fun flushPreviousSession() {
        // Fast path outside the lock; the check is repeated inside it so only one caller replays.
        if (flushed) return

        synchronized(lock) {
            if (flushed) return

            // Set before replaying, so a replay that throws partway is never retried; runCatching
            // stops at the first failing line and the later lines are not replayed.
            flushed = true

            runCatching {
                previousSessionLines.forEach { line -> replay(line) }
            }
        }
    }

    private fun persist(tag: String, metaTags: Iterable<String>, message: String, level: MetaTagLogFilter.Level) {
        // The filter check comes first, so rejected entries are neither redacted nor formatted.
        if (!filter.isLoggable(tag, metaTags, level)) return
        val persistedMessage = redactSensitiveContent(message)
        val line = persistedLine(tag, metaTags, level, persistedMessage)
        synchronized(lock) {
            runCatching { appendAndRotate(line) }
        }
    }

    /**
     * The fields are timestamp, session, level key, tag, comma-joined meta tags and message, for
     * example "<instant>|<session>|<key>|Tag|all,upsx|text".
     */
    private fun persistedLine(tag: String, metaTags: Iterable<String>, level: MetaTagLogFilter.Level, message: String): String =
        listOf(Instant.now().toString(), sessionId, level.key, tag, metaTags.joinToString(","), message)
            .joinToString(FIELD_SEPARATOR)

    private fun replay(line: String) {
        // The limit keeps any pipe inside the message within the last field instead of splitting
        // it further.
        val parts = line.split(FIELD_SEPARATOR, limit = FIELD_COUNT)
        // A line with fewer than four fields cannot hold timestamp, session, level and message, so
        // it is skipped.
        if (parts.size < LEGACY_FIELD_COUNT) return
        // Older lines carry no tag and meta tag fields
        val isLegacy = parts.size < FIELD_COUNT
        val timestamp = parts[0]
        val session = parts[1]
        val levelKey = parts[2]
        val originalTag = if (isLegacy) LEGACY_TAG else parts[3]
        val originalMetaTags = if (isLegacy) LEGACY_METATAGS else parts[4].split(",").filter(String::isNotBlank)
        val message = (if (isLegacy) parts[3] else parts[5]) + " (loggedAt=$timestamp session=$session)"
        // A level key that matches no Level entry drops the line.
        val level = MetaTagLogFilter.Level.entries.firstOrNull { it.key == levelKey } ?: return
        when (level) {
            MetaTagLogFilter.Level.VERBOSE -> crashlyticsLogAdapter.v(originalTag, originalMetaTags, message)
            MetaTagLogFilter.Level.DEBUG -> crashlyticsLogAdapter.d(originalTag, originalMetaTags, message)
            MetaTagLogFilter.Level.INFO -> crashlyticsLogAdapter.i(originalTag, originalMetaTags, message)
            MetaTagLogFilter.Level.WARN -> crashlyticsLogAdapter.w(originalTag, originalMetaTags, message)
            // No throwable is passed, because any exception text was already stored in the
            // message.
            MetaTagLogFilter.Level.ERROR -> crashlyticsLogAdapter.e(originalTag, originalMetaTags, null, message)
        }
    }

    private fun readPersistedLines(): List<String> = runCatching {
        // Blank lines are dropped, and a missing or unreadable file yields an empty list.
        if (logFile.exists()) logFile.readLines().filter(String::isNotBlank) else emptyList()
    }.getOrDefault(emptyList())

    private fun appendAndRotate(line: String) {
        logFile.appendText("$line\n")
        if (logFile.length() <= MAX_SIZE_BYTES) return

        val retained = ArrayDeque<String>()
        var retainedBytes = 0L
        // Walks back from the newest line, adding each line's UTF-8 bytes plus one for its
        // newline, and stops at the first line that would pass the limit. For example, with
        // 1,000-byte lines the newest 65 are kept (65,065 bytes), while 66 would need 66,066.
        for (retainedLine in logFile.readLines().asReversed()) {
            retainedBytes += retainedLine.toByteArray(Charsets.UTF_8).size + 1L
            if (retainedBytes > MAX_SIZE_BYTES) break
            retained.addFirst(retainedLine)
        }
        // Rewrites the file with the kept lines in their original order, each ending in a newline.
        logFile.writeText(retained.joinToString("\n", postfix = "\n"))
    }

    companion object {
        private const val MAX_SIZE_BYTES = 64 * 1024L
        private const val FIELD_COUNT = 6
        private const val LEGACY_FIELD_COUNT = 4
        private const val FIELD_SEPARATOR = "|"
        private const val LEGACY_TAG = "UpsxSessionLog"
        private val LEGACY_METATAGS = listOf("all", "upsx")
    }
}
