/*
 * Describes the reporting device: app type, locale, manufacturer, model, advertising id and OS.
 * The Context constructor fills these from Build and from the getCurrentLocale and getAdId
 * helpers. Afterwards only adId can change, through setAdId. This is a plain class, not a Room
 * entity, and it has value equality over all six fields.
 */
package com.weather.sensorkit.reporter.persistance.entities

import android.content.Context
import android.os.Build

import com.weather.sensorkit.reporter.util.getAdId
import com.weather.sensorkit.reporter.util.getCurrentLocale

/**
 * The type value given to every DeviceData built from a Context.
 */
const val APP_TYPE = "com.weather.mobile"

class DeviceData(private val type: String,
                          private val locale: String?,
                          private val manufacturer: String,
                          private val model: String,
                          private var adId: String?,
                          private val os: OSData) {
    /**
     * The OS version is SDK_INT as text, so level 33 becomes "33". The platform is always the
     * literal android.
     */
    constructor(context: Context)
    : this(type = APP_TYPE,
                        locale = getCurrentLocale(context),
                        manufacturer = Build.MANUFACTURER,
                        model = Build.MODEL,
                        adId = getAdId(context),
                        os = OSData(platform = "android", version = Build.VERSION.SDK_INT.toString()))

    /**
     * adId takes part in equals and hashCode, so changing it alters both; update an instance only
     * while it is not held as a hash key.
     */
    fun setAdId(adId: String?) {
        this.adId = adId
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other is DeviceData ->
            type == other.type &&
            locale == other.locale &&
            manufacturer == other.manufacturer &&
            model == other.model &&
            adId == other.adId &&
            os == other.os
        else -> false
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null locale or adId hashes as 0, matching the null-safe == used in equals.
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + manufacturer.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + os.hashCode()
        return result
    }

    override fun toString(): String =
        "DeviceData(type=$type, locale=$locale, manufacturer=$manufacturer, model=$model, adId=$adId, os=$os)"
}
