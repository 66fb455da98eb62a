package com.weather.util.metric.bar

/** An event of the app's usage metrics (the BAR events): its [name] and its data as text. */
interface Event {
    val name: String
}
