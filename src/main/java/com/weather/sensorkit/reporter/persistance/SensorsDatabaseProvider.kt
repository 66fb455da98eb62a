/*
 * Holds the application context. DB is built once by createSensorsDatabase on first access and
 * then reused.
 */
package com.weather.sensorkit.reporter.persistance

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object SensorsDatabaseProvider {
    @Volatile
    lateinit var appContext: Context

    fun init(context: Context) {
        // Storing the application context rather than the caller's keeps no Activity alive; that
        // is why StaticFieldLeak is suppressed.
        appContext = context.applicationContext
    }

    /**
     * Fails early when init was never called.
     */
    internal fun checkInitialization() {
        if (!::appContext.isInitialized) {
            throw ExceptionInInitializerError("You must call init(Context) before using SensorsDatabaseProvider")
        }
    }

    internal val DB: SensorsDatabase by lazy {
        createSensorsDatabase()
    }
}
