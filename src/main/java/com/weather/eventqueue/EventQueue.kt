/*
 * Saves queue messages as JSON rows in a local Room database, then posts each saved row through
 * the web proxy when `submit` runs on a connected device. Rows are tagged with
 * `config.hashCode()`, which a data class derives from all its properties, so a queue only reads
 * back rows written under a config that hashes the same. A row is deleted after a successful
 * response or once its retries reach zero. Otherwise it is rewritten with one fewer retry.
 */
package com.weather.eventqueue

import com.weather.eventqueue.persistance.EventQueueDAO
import com.weather.eventqueue.persistance.entities.EventQueueData
import com.weather.eventqueue.util.NetworkUtil
import com.weather.eventqueue.util.Provider
import com.weather.eventqueue.util.logger
import com.weather.eventqueue.util.toJson
import com.weather.eventqueue.webproxy.WebProxy
import com.weather.eventqueue.webproxy.WebProxyPayload
import retrofit2.Response
import java.io.IOException

class EventQueue(
    private val dbProvider: Provider<out EventQueueDAO>,
    private val webProxy:  Provider<out WebProxy>,
    private val config: QueueConfig,
    private val networkUtil: NetworkUtil
) {

    fun enqueue(vararg msg: QueueMessage) {
        msg.forEach {
            dbProvider.get().insert(
                EventQueueData(queueId = config.hashCode(), msg = it.toJson(), retries = config.retries)
            )
        }
    }

    @Throws(IOException::class)
    fun submit() {
        // When offline, nothing is sent or changed, and every row stays for a later call.
        if (networkUtil.isConnected()) {
            dbProvider.get().getEventQueueData(config.hashCode()).forEach { data ->
                val payload = WebProxyPayload(config, data.msg).build()
                // `execute` blocks until the response arrives. An `IOException` ends the loop and
                // leaves this row and the later rows unchanged.
                val response = webProxy.get().post(payload).execute()
                logResponse(response)

                // With `retries = 3`, a message that keeps failing is stored as 3, 2, 1 and then
                // 0. At 0 it is deleted on the next attempt whatever the outcome, so it is posted
                // four times in all.
                if (response.isSuccessful || data.retries <= 0) {
                    dbProvider.get().delete(data)
                } else {
                    // Keeping `id` lets Room's `@Update` match the existing row by its primary key
                    // instead of adding a new one.
                    val newData = EventQueueData(
                        id = data.id,
                        queueId = data.queueId,
                        msg = data.msg,
                        retries = data.retries - 1
                    )
                    dbProvider.get().update(newData)
                }
            }
        }
    }

    private fun logResponse(response: Response<String>) {
        // Only a non-null body is logged. Responses without one are skipped silently.
        when (val body = response.body()) {
            null -> return
            else -> logger("Data submitted - response: $body")
        }
    }
}
