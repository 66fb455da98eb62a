/*
 * Settings for one queue. Its hash over all fields keys that queue's stored rows.
 */
package com.weather.eventqueue

import com.weather.eventqueue.webproxy.ProxyEnv

data class QueueConfig(
    val webProxyUrl: ProxyEnv,
    val account: String,
    val queue: String,
    val region: String,
    val accessKey: String,
    val secretKey: String,
    val retries: Int
)
