package com.weather.util.android

/** The Android version checks stand in com.weather.permissions.ApiUtils; this is their older name. */
typealias ApiUtils = com.weather.permissions.ApiUtils
