/*
 * Singleton entry point that must get `init(Context)` before `getQueue`. `init` hands the context
 * to the shared database provider and builds the network checker. Each `getQueue` call returns a
 * new `EventQueue` over that same database, with a proxy provider for the config's environment.
 */
package com.weather.eventqueue

import android.annotation.SuppressLint
import android.content.Context
import com.weather.eventqueue.persistance.EventQueueDBProvider
import com.weather.eventqueue.util.NetworkUtil
import com.weather.eventqueue.webproxy.WebProxyProvider

object EventQueueKit {

    @SuppressLint("StaticFieldLeak")
    private lateinit var networkUtil: NetworkUtil

    fun getQueue(config: QueueConfig): EventQueue {
        checkInitialization()
        return EventQueue(EventQueueDBProvider, WebProxyProvider(config.webProxyUrl.env), config, networkUtil)
    }

    fun init(context: Context) {
        EventQueueDBProvider.setContext(context)
        networkUtil = NetworkUtil(context)
    }

    /**
     * Only the database context is checked. `networkUtil` is set in the same `init` call, so it
     * exists whenever this check passes.
     */
    private fun checkInitialization() {
        if (!EventQueueDBProvider.isInitialized()) {
            throw ExceptionInInitializerError("You must call init(Context) before using EventQueueKit")
        }
    }


}
