package com.liveramp.ats.util

import android.util.Log
import com.liveramp.ats.LRAtsManagerHelper
import com.liveramp.ats.model.DebugData
import com.liveramp.ats.model.LogInfo
import com.liveramp.ats.model.getStoredDealIDs
import com.liveramp.ats.model.getStoredEnvelope
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.LogRecord
import java.util.logging.Logger
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Instrumented
class LiveRampLoggingHandler : Handler() {
    companion object {
        private var originAppBundleId: String? = null
        var isLoggingEnabled: Boolean? = false
        var isLoggingToFileEnabled: Boolean? = false
        var logFilePath: File? = null
        var logFile: File? = null

        private fun packToZip(path: File): Boolean {
            // replace changes every ".log" in the whole absolute path, not only the suffix.
            val zipPath = path.absolutePath.replace(".log", ".zip")
            val zip = File(zipPath)
            try {
                ZipOutputStream(FileOutputStream(zip)).use { zipStream ->

                    val fileName = path.name
                    zipStream.putNextEntry(ZipEntry(fileName))
                    zipStream.write(path.readBytes())
                    zipStream.closeEntry()

                }
            } catch (e: ZipException) {
                Log.w("LiveRampLoggingHandler", "Log file exception: " + e.message)
                return false
            } catch (e: Exception) {
                Log.w("LiveRampLoggingHandler", "Log file exception: " + e.message)
                return false
            }
            return true
        }

        private fun zipOldFiles(fileFolder: File?) {
            fileFolder?.listFiles()?.let { it ->
                val filesToDeleteAndZip = mutableListOf<File>()
                for (file in it) {
                    println(file.extension.lowercase(Locale.ROOT))
                    // The extension match ignores case, so "X.LOG" is also zipped and deleted.
                    if ("." + file.extension.lowercase(Locale.ROOT) == ".log") {
                        filesToDeleteAndZip.add(file)
                    }
                }
                for (file in filesToDeleteAndZip) {
                    // The .log file is deleted only after its zip was written, so a failed pack
                    // keeps the original.
                    if (packToZip(file)) {
                        file.delete()
                    }
                }
            }
        }

        @Throws(IOException::class)
        fun generateTodayDebugLog(file: File) {
            val filePath = "${file.absoluteFile}/${
                DateTimeHandler.calendarToDate(
                    Calendar.getInstance(),
                    "yyyy-MM-dd"
                )
            }" + ".log"
            logFile = File(filePath)
            if (!file.exists()) {
                // mkdir creates only the last directory level, so the parent must already exist.
                file.mkdir()
            }
            logFile?.let {
                if (!it.exists()) {
                    // Older logs are zipped before today's file exists, so today's file is never
                    // packed and deleted.
                    zipOldFiles(file)
                    it.createNewFile()
                }
            }
        }

        fun setup() {
            val rootLogger = LogManager.getLogManager().getLogger("")
            // Every existing root handler is removed, so this handler is the only output for
            // records that reach the root logger.
            rootLogger.handlers.forEach { rootLogger.removeHandler(it) }
            rootLogger.addHandler(LiveRampLoggingHandler())
            // At FINE the root lets logD records through. CONFIG and FINER are also above the FINE
            // threshold, and both map to the DEBUG fallback.
            rootLogger.setLevel(Level.FINE)

            val context = LRAtsManagerHelper.context
            originAppBundleId = context?.packageName
        }
    }

    override fun isLoggable(record: LogRecord?): Boolean {
        // Records from okhttp3 loggers are dropped. A record with a null logger name is dropped
        // too, because null == false is false.
        return super.isLoggable(record) && record != null && record.loggerName?.contains("okhttp3") == false
    }

    private fun getAndroidLevel(level: Level): Int {
        return when (level.intValue()) {
            Level.SEVERE.intValue() -> Log.ERROR
            Level.WARNING.intValue() -> Log.WARN
            Level.INFO.intValue() -> Log.INFO
            // Levels not listed here, such as CONFIG or FINER, also map to DEBUG.
            Level.FINE.intValue() -> Log.DEBUG
            else -> Log.DEBUG
        }
    }

    private fun getAppBundleId(): String {
        return if (isLoggingEnabled == true && !originAppBundleId.isNullOrEmpty())
            " [$originAppBundleId]"
        else
            ""
    }

    private fun getClassName(element: StackTraceElement) = "(${element.fileName}:${element.lineNumber}) "

    internal fun getMethodName(element: StackTraceElement) =
        when {
            // For lambdas, the name is taken from the class name between the first and second "$".
            // For example, "a.B$load$1" gives "load() ".
            element.methodName.startsWith("invoke") -> "${
                element.className.substringAfter("$").substringBefore("$")
            }() "
            // A synthetic suffix is cut, so "send$default" gives "send() ".
            element.methodName.contains("$") -> "${element.methodName.substringBefore("$")}() "
            else -> "${element.methodName}() "
        }

    private fun getElementIndex(stackTrace: Array<StackTraceElement>?): Int {
        stackTrace?.let {
            // Searching starts at index 7 and skips every frame whose class name contains
            // "LiveRampLoggingHandler", so the chosen frame is the first one outside this handler.
            // Returning 0 means none was found, and publish then drops the record.
            for (i in 7 until it.size) {
                if (!(it[i].className ?: "").contains("LiveRampLoggingHandler")) {
                    return i
                }
            }
        }
        return 0
    }

    internal fun getLogLevel(level: Level): String {
        return when (level.intValue()) {
            Level.SEVERE.intValue() -> "ERROR "
            Level.WARNING.intValue() -> "WARNING "
            Level.INFO.intValue() -> "INFO "
            Level.FINE.intValue() -> "DEBUG "
            else -> ""
        }
    }

    private fun getThreadId() = "${Thread.currentThread().name}: "

    private fun getTime(time: Calendar) = "${DateTimeHandler.calendarToDate(time, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")} "

    private fun formatMessage(record: LogRecord?, element: StackTraceElement, time: String): String {
        return time +
                getLogLevel(record?.level ?: Level.FINE) +
                "com.liveramp.ats 2.9.0" +
                getAppBundleId() +
                " " +
                getClassName(element) +
                getMethodName(element) +
                "${record?.message}"
    }

    private fun formatLogFileEntry(record: LogRecord?, element: StackTraceElement, time: String): String {
        return time +
                getLogLevel(record?.level ?: Level.FINE) +
                "2.9.0 " +
                getClassName(element) +
                getMethodName(element) +
                getThreadId() +
                "${record?.message}\n"
    }
    override fun close() {
    }

    override fun flush() {
    }


    override fun publish(record: LogRecord?) {
        if (!isLoggable(record)) {
            return
        }

        val stackTrace = Thread.currentThread().stackTrace
        val elementIndex = getElementIndex(stackTrace)
        if (elementIndex == 0) {
            return
        }
        val element = stackTrace[elementIndex]
        val level = record?.level ?: Level.FINE
        val androidLevel = getAndroidLevel(level)
        val time = Calendar.getInstance()
        val timeString = getTime(time)
        var message = formatMessage(record, element, timeString)
        var logfileMessage = formatLogFileEntry(record, element, timeString)

        record?.thrown?.let {
            message += ": " + Log.getStackTraceString(it)
        }

        record?.thrown?.let {
            logfileMessage += ": " + Log.getStackTraceString(it)
        }

        try {
            // A null isLoggingEnabled falls to the else branch and prints every level, while
            // getAppBundleId treats null as disabled.
            if (isLoggingEnabled == false) {
                if (androidLevel == Log.WARN || androidLevel == Log.ERROR) {
                    Log.println(androidLevel, "LiveRampLogger", message)
                }
            } else {
                Log.println(androidLevel, "LiveRampLogger", message)
            }

            if (isLoggingToFileEnabled == true) {
                // This runs on every published record. It only creates a file, and zips older
                // logs, the first time a given date is seen.
                logFilePath?.let(Companion::generateTodayDebugLog)
                logFile?.appendText(logfileMessage)
            }
            // The configuration is read before launch, so the coroutine sends the value that was
            // current when the record was published.
            val provider = LRAtsManagerHelper.configurationProvider
            val configuration = provider?.configuration
            // launch returns immediately, so this catch only covers exceptions thrown before the
            // coroutine body runs.
            CoroutineScope(Dispatchers.Main).launch {
                    val logInfo = LogInfo(
                        message = record?.message,
                        lvl = getLogLevel(level),
                        file = element.className,
                        method = getMethodName(element),
                        line = element.lineNumber,
                        time = time.timeInMillis.toDouble()
                    )
                    val dealIds = getStoredDealIDs()
                    val envelope = getStoredEnvelope()
                    val debugData = DebugData(
                        log = logInfo,
                        dealIds = dealIds,
                        envelope = envelope
                    )
                    AdvancedLoggingHelper.sendLog(debugData, configuration)
            }
        } catch (e: Exception) {
            LogInstrumentation.e("LiveRampLoggingHandler", "Error logging message", e)
            return
        }
    }
}

/**
 * The logger is named by the class's simple name, so its records reach the root logger's handlers
 * through the parent chain.
 */
private val Any.logger: Logger
    get() = Logger.getLogger(javaClass.simpleName)

fun Any.logD(message: String?) {
    // A null message is logged as an empty string.
    logger.log(Level.FINE, (message ?: ""))
}

fun Any.logI(message: String?) {
    logger.log(Level.INFO, (message ?: ""))
}

fun Any.logW(message: String?) {
    logger.log(Level.WARNING, (message ?: ""))
}

fun Any.logE(message: String?) {
    logger.log(Level.SEVERE, (message ?: ""))
}

fun Any.logE(message: String?, throwable: Throwable?) {
    logger.log(Level.SEVERE, (message ?: ""), throwable)
}
