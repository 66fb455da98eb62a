package com.weather.util.rx

/**
 * The Rx schedulers (computation, io, main) under the name the older code imports; it is the
 * permissions module's [com.weather.permissions.SchedulerProvider].
 */
interface SchedulerProvider : com.weather.permissions.SchedulerProvider
