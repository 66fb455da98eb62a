/*
 * Formats epoch milliseconds as text. ISO_8601_Z produces a UTC timestamp that ends in a literal
 * Z. GMT_OFFSET produces only the numeric zone offset, such as -0500. Each constant creates one
 * formatter per thread on first use and reuses it afterwards.
 */
package com.weather.sensorkit.reporter.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal enum class TimeFormat {
    ISO_8601_Z {
        // SimpleDateFormat is not thread-safe, so each thread gets its own
        private val dateFormat = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                    // The literal 'Z' in the pattern would mislabel local time unless the zone is
                    // forced to UTC.
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            }
        }

        override fun format(timeInMs: Long): String {
            return dateFormat.get().format(Date(timeInMs))
        }
    },

    GMT_OFFSET {
        private val dateFormat = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                // No zone is set here, so the offset is that of the JVM default zone at the given
                // instant.
                return SimpleDateFormat("Z", Locale.US)
            }
        }

        override fun format(timeInMs: Long): String {
            return dateFormat.get().format(Date(timeInMs))
        }
    };

    abstract fun format(timeInMs: Long): String
}
