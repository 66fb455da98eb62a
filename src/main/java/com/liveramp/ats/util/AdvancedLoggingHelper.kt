/*
 * Sends debug records to a logging endpoint built from the configuration, and keeps records that
 * could not be sent in a queue. The public sendLog holds a mutex for the whole call. It rebuilds
 * the URL and client only when the advanced-logging section changes, and it forwards to the
 * private sendLog only while that section is enabled. The private sendLog first flushes the queue,
 * oldest record first, and then sends the new record.
 */
package com.liveramp.ats.util

import com.liveramp.ats.communication.RetrofitClient
import com.liveramp.ats.model.AdvancedLogging
import com.liveramp.ats.model.Configuration
import com.liveramp.ats.model.DebugData
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.net.ConnectException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Instrumented
object AdvancedLoggingHelper {
    private var advancedLoggingConfiguration: AdvancedLogging? = null
    private lateinit var retrofitClientForAdvancedLogging: RetrofitClient
    private lateinit var url: String
    /**
     * Queue of records waiting to be delivered, oldest at index 0; it is only touched while the
     * mutex is held.
     */
    private var cachedLogs: ArrayList<DebugData> = arrayListOf()

    private val mutex = Mutex()

    private suspend fun sendCachedLogsToServer() {
        // Each record is removed only after its send returns, so a failure leaves it at the head
        // and the exception reaches the catch blocks of the private sendLog.
        while (cachedLogs.isNotEmpty()) {
            retrofitClientForAdvancedLogging.getDebugDataService().sendDebugData(cachedLogs[0], url)
            cachedLogs.removeAt(0)
        }
    }

    private suspend fun sendLog(debugData: DebugData) {
        try {
            if (cachedLogs.isNotEmpty()) {
                sendCachedLogsToServer()
            }
            retrofitClientForAdvancedLogging.getDebugDataService().sendDebugData(debugData, url)
        } catch (e: ConnectException) {
            cachedLogs.add(debugData)
            LogInstrumentation.e(javaClass.simpleName, e.localizedMessage, e)
        } catch (e: Exception) {
            cachedLogs.add(debugData)
            LogInstrumentation.e(javaClass.simpleName, "Connection error", e)
        }
    }

    suspend fun sendLog(debugData: DebugData, configuration: Configuration?) {
        mutex.withLock {
            // Logs without a configuration are kept until they can be sent
            if (configuration == null) {
                cachedLogs.add(debugData)
            }
            // The advanced-logging section is compared by equality, so the client is rebuilt only
            // when it changes; a null configuration clears it, which stops sending.
            if (advancedLoggingConfiguration != configuration?.advancedLogging) {
                advancedLoggingConfiguration = configuration?.advancedLogging
                advancedLoggingConfiguration?.let {
                    url = "https://${it.url}:${it.port}"
                    retrofitClientForAdvancedLogging = RetrofitClient(url)
                }
            }
            if (advancedLoggingConfiguration?.isEnabled == true) {
                sendLog(debugData)
            }
        }
    }
}
