/*
 * Holds the application context and lazily builds one Room database from it. `get` then hands out
 * that database's DAO.
 */
package com.weather.eventqueue.persistance

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Room
import com.weather.eventqueue.util.Provider

@SuppressLint("StaticFieldLeak")
internal object EventQueueDBProvider : Provider<EventQueueDAO> {

    @Volatile
    private lateinit var appContext: Context

    /**
     * The first access before `setContext` throws, because `appContext` is still uninitialized.
     * `lazy` builds the database at most once, even across threads.
     */
    val DB: EventQueueDatabase by lazy {
        Room.databaseBuilder(appContext, EventQueueDatabase::class.java, EventQueueDatabase.NAME).build()
    }

    fun setContext (context: Context) {
        // Storing the application context means the provider outlives the caller's context.
        appContext = context.applicationContext
    }

    fun isInitialized(): Boolean {
        return ::appContext.isInitialized
    }

    override fun get(): EventQueueDAO {
        return DB.getDao()
    }

}
