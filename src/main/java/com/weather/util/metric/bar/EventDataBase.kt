package com.weather.util.metric.bar

/** The base of the usage events: each has a fixed [name] ("snapshot-card-viewed", ...). */
abstract class EventDataBase(override val name: String) : Event
