/*
 * Builds an event-queue configuration from a JSON object, choosing the stage or production proxy
 * from the debug flag. A null object, or any missing or mistyped key, yields null after logging,
 * so callers get either a complete config or nothing.
 */
package com.weather.dal2.config

import com.weather.eventqueue.webproxy.ProxyEnv
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import org.json.JSONException
import org.json.JSONObject

data class EventQueueConfig(
        val webProxyUrl: ProxyEnv,
        val account: String,
        val queue: String,
        val region: String,
        val accessKey: String,
        val secretKey: String,
        val intervalInMinutes: Long,
        val retries: Int
) {
    companion object {
        /**
         * Returns null in two cases: a warning is logged for null input and an error for a failed
         * key read.
         */
        fun getConfig(eventQueueConfig: JSONObject?, isDebug: Boolean): EventQueueConfig? {
            var config: EventQueueConfig? = null
            if (eventQueueConfig != null) {
                try {
                    // All seven keys are required; the first one that fails to read jumps to the
                    // catch block, so no partial config is ever returned.
                    val account = eventQueueConfig.getString("account")
                    val queue = eventQueueConfig.getString("queue")
                    val region = eventQueueConfig.getString("region")
                    val accessKey = eventQueueConfig.getString("accessKey")
                    val secretKey = eventQueueConfig.getString("secretKey")
                    val intervalInMinutes = eventQueueConfig.getLong("intervalInMinutes")
                    val retries = eventQueueConfig.getInt("retries")
                    // isDebug true selects ProxyEnv.STAGE and false selects PROD. The remaining
                    // arguments must keep the constructor's order after the proxy.
                    config = EventQueueConfig(
                            if (isDebug) ProxyEnv.STAGE else ProxyEnv.PROD,
                            account, queue, region, accessKey, secretKey, intervalInMinutes, retries
                    )
                } catch (exception: JSONException) {
                    // config is still null here, so the caller receives null.
                    LogUtil.e("EventQueueConfig", LoggingMetaTags.TWC_SENSOR_KIT, exception, "getConfig: Failure getting EventQueueConfig config from airlock")
                }
            } else {
                LogUtil.w("EventQueueConfig", LoggingMetaTags.TWC_SENSOR_KIT, "getConfig: EventQueueConfig is null")
            }
            return config
        }
    }
}
