/*
 * Keeps one random UUID per app install in private shared preferences and creates it on the first
 * read. init must run before getUniqueId or overrideUniqueId, because both use the stored
 * application context.
 */
package com.weather.sensorkit.reporter.persistance.prefs

import android.annotation.SuppressLint
import android.content.Context
import java.util.UUID

@SuppressLint("StaticFieldLeak")
object UniqueId {

    private lateinit var context: Context

    fun getUniqueId(): String {
        val sp = context.getSharedPreferences(UNIQUE_ID, Context.MODE_PRIVATE)
        // A missing entry reads as empty, which makes the method generate and save a new id.
        var uuid: String = sp.getString(UNIQUE_ID, "")!!
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            sp.edit().putString(UNIQUE_ID, uuid).apply()
        }
        return uuid
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * Replaces the stored unique id with the given one.
     */
    internal fun overrideUniqueId(uniqueId: String) {
        context.getSharedPreferences(UNIQUE_ID, Context.MODE_PRIVATE).edit().putString(UNIQUE_ID, uniqueId).apply()
    }

    private const val UNIQUE_ID: String = "com.weather.sensorkit.reporter.persistance.prefs.UNIQUE_ID"
}
