/*
 * Reads and writes one Long, lastNotificationReconcileTime, under the key of the same name in the
 * shared-preference store named UpsxData. The provide and put functions look up that store through
 * a SharedPrefProvider and hand it to the SharedPrefAdapters extensions, which do the conversion.
 * The metadata function describes the same single key and type.
 */
package com.weather.Weather.ups

import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.SharedPrefAdapters
import com.weather.config.SharedPrefProvider
import com.weather.config.SharedPrefSink
import com.weather.config.SharedPrefSource
import com.weather.config.ValidationException
import com.weather.config.ValidationFailure

fun ConfigMetaData.getUpsxLastNotificationReconcileTimeMeta(): List<ConfigTypeMetaData> {
    return listOf(
        ConfigTypeMetaData(
            "lastNotificationReconcileTime",
            "lastNotificationReconcileTime",
            Long::class.java
        )
    )
}

fun provideUpsxLastNotificationReconcileTime(provider: SharedPrefProvider): ConfigResult<UpsxLastNotificationReconcileTime> {
    return SharedPrefAdapters.getUpsxLastNotificationReconcileTimeFromSource(
        provider.getSource("UpsxData")
    )
}

fun putUpsxLastNotificationReconcileTime(
    provider: SharedPrefProvider,
    value: UpsxLastNotificationReconcileTime,
    immediate: Boolean = false
) {
    SharedPrefAdapters.putUpsxLastNotificationReconcileTimeToSink(
        provider.getSink("UpsxData"), value, immediate
    )
}

fun SharedPrefAdapters.getUpsxLastNotificationReconcileTimeFromSource(source: SharedPrefSource): ConfigResult<UpsxLastNotificationReconcileTime> {
    // Validation runs inside the block given to ConfigResult.Lazy, so a missing value raises
    // ValidationException wherever that block is evaluated, not at this call.
    return ConfigResult.Lazy {
        val failures = mutableListOf<ValidationFailure>()
        val lastnotificationreconciletime = source.getLong("lastNotificationReconcileTime")
        if (lastnotificationreconciletime == null) {
            failures.add(ValidationFailure("Missing value for lastNotificationReconcileTime from UpsxLastNotificationReconcileTime and associated Airlock feature"))
        }
        if (failures.isNotEmpty()) throw ValidationException(failures)
        // The !! cannot fail here, because a null value would already have thrown above.
        UpsxLastNotificationReconcileTime(
            lastNotificationReconcileTime = lastnotificationreconciletime!!
        )
    }
}

fun SharedPrefAdapters.putUpsxLastNotificationReconcileTimeToSink(
    sink: SharedPrefSink,
    data: UpsxLastNotificationReconcileTime,
    immediate: Boolean = false
) = with(sink) {
    putLong("lastNotificationReconcileTime",  data.lastNotificationReconcileTime)
    // With immediate set to true the write ends with commit(); with the default false it ends with
    // apply().
    if (immediate) {
        commit()
    } else {
        apply()
    }
}
