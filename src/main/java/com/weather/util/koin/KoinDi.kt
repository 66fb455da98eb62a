/*
 * Times a block and, only when some logcat adapter's filter accepts the KoinDependency tag with
 * these categories, logs the elapsed milliseconds with the thread name and the reified result
 * type's simple name.
 */
package com.weather.util.koin

import com.weather.util.logging.Logger

val dependencies = listOf("dependencies", "all")

inline fun <reified T> measure(label: String = "", block: () -> T) : T {
    val start = System.currentTimeMillis()
    val response = block()
    Logger.logcat.apply {
        // Checking first means the message is built only when at least one adapter will take it.
        if (adapters.any { it.filter.d("KoinDependency", dependencies) }) {
            val threadName = Thread.currentThread().name
            val className= T::class.simpleName
            val labelString = if (label.isEmpty()) {
                ""
            } else {
                "($label)"
            }
            val message = "[$threadName] - Dependency $className " + labelString +
                    " took ${System.currentTimeMillis() - start}"
            adapters.forEach { adapter ->
                if (adapter.filter.d("KoinDependency", dependencies)) {
                    adapter.d("KoinDependency", dependencies.distinct(), message)
                }
            }
        }
    }
    return response
}
