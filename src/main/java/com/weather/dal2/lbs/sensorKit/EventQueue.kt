/*
 * Connects DAL configuration to the sensor kit. setup reads the event-queue config and builds a
 * SensorReporter with the configured interval, whose lambda filters each message by GDPR consent.
 * setup also subscribes once to background location updates so that they trigger barometer and
 * network reads, and it starts the network sensor. setup may be called repeatedly, and each call
 * first stops any previous reporter.
 */
package com.weather.dal2.lbs.sensorKit

import android.app.Application
import com.weather.dal2.config.DalConfigManager
import com.weather.eventqueue.QueueConfig
import com.weather.sensorkit.SensorKit
import com.weather.sensorkit.reporter.batch.SensorReporter
import com.weather.sensorkit.reporter.batch.SensorReporterConfig
import com.weather.sensorkit.reporter.batch.SensorReporterModule
import com.weather.util.app.AbstractTwcApplication
import com.weather.util.prefs.TwcPrefs
import java.util.concurrent.TimeUnit

/**
 * A model representing the interaction between DAL and the Sensor Kit
 */
class EventQueue(
    val sensorKit: SensorKit
) {
    /**
     * Replaced on each setup that finds both a config and an Application.
     */
    private var sensorReporter: SensorReporter? = null
    /**
     * Prevents a second location subscription on later setup calls; it is never reset.
     */
    private var locationSubscribed = false

    companion object {
        /**
         * One reference taken when the companion initializes; its eventQueueConfig is read again
         * on each setup.
         */
        private val dalConfig = DalConfigManager.INSTANCE.dalAirlockConfig
        val dalGdprConsentChecker = DalConfigManager.INSTANCE.dalGdprConsentConfig
    }

    fun setup() {
        // Stopped even when the config below is missing, which leaves no running reporter in that
        // case.
        sensorReporter?.stop()
        dalConfig.eventQueueConfig?.let { eventQueueConfig ->
            val application = (AbstractTwcApplication.getRootContext().applicationContext as Application?)
            // Without an Application, setup does nothing further.
            application?.let { app ->
                SensorReporterModule.initialize(app)
                val queueConfig = QueueConfig(
                    eventQueueConfig.webProxyUrl, eventQueueConfig.account, eventQueueConfig.queue,
                    eventQueueConfig.region, eventQueueConfig.accessKey, eventQueueConfig.secretKey,
                    eventQueueConfig.retries
                )
                sensorReporter = SensorReporter(
                    app, sensorKit, SensorReporterConfig(
                        queueConfig, eventQueueConfig.intervalInMinutes, TimeUnit.MINUTES
                    )) {
                        // Each time the lambda runs, the unique id is reset from the stored user
                        // id, falling back to an empty string.
                        TwcPrefs.getInstance().getString(TwcPrefs.Keys.UPS_USER_ID, "").apply {
                            SensorReporterModule.setUniqueId(this)
                        }
                        // Drop the message without location consent, strip the ad id without ad consent
                        it.apply {
                            if (!dalGdprConsentChecker.isLocationConsentGranted()) {
                                // Returning null drops the message, and ad consent is then not
                                // checked.
                                return@SensorReporter null
                            }
                            if (!dalGdprConsentChecker.isAdConsentGranted()) {
                                // The message is still sent, but without its ad id.
                                device.adId = null
                            }
                        }
                    }

                sensorReporter?.start()
                if (!locationSubscribed) {
                    locationSubscribed = true
                    // Each background location update triggers a barometer read and a network
                    // read.
                    sensorKit.location.background.stream.subscribe {
                        sensorKit.barometer.read()
                        sensorKit.network.read()
                    }
                }
                // Runs on every setup, outside the subscription guard.
                sensorKit.network.start()
            }
        }
    }
}
