/*
 * Builds a human-readable support reference of the form REF-ANDROID-<uppercased device class
 * key>-<UTC date as yyyyMMdd>-<8 random characters>, drawing the random part from 36 uppercase
 * letters and digits.
 */
package com.weather.corgikit.support.externalreference

import com.weather.corgikit.context.AppState
import com.weather.util.datetime.TimeProvider
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.random.Random

class SupportReferenceGenerator(
    private val timeProvider: TimeProvider,
    private val random: Random = Random.Default
) {
    fun generate(deviceClass: AppState.DeviceClass): String {
        val datePart = DATE_FORMATTER.format(timeProvider.instant)
        val platformSegment = deviceClass.key.uppercase(Locale.US)
        // Each of the 8 draws picks an index in 0 until 36, so a seeded Random passed to the
        // constructor makes the suffix repeatable.
        val randomPart = (1..RANDOM_LENGTH)
            .map { RANDOM_CHARS[random.nextInt(RANDOM_CHARS.length)] }
            .joinToString("")
        return buildString {
            append("REF-ANDROID-")
            append(platformSegment)
            append("-")
            append(datePart)
            append("-")
            append(randomPart)
        }
    }

    companion object {
        /**
         * The zone is pinned to UTC, so the date part does not shift with the device time zone.
         */
        private val DATE_FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US).withZone(ZoneOffset.UTC)
        private const val RANDOM_LENGTH = 8
        private const val RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    }
}
