package com.weather.corgikit.support.externalreference

/**
 * Five seconds, in milliseconds.
 */
const val TWC_ID_TIMEOUT_MS = 5_000L
