package com.weather.b2c.mobile.dal.core

/**
 * Marks a weather API member as intentionally cache-bypassing.
 */
@Retention(AnnotationRetention.BINARY)
public annotation class UncachedWeatherApi
