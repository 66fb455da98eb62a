/*
 * Publishes the advertising ID as a shared flow whose values may be null.
 */
package com.weather.util.ads

import kotlinx.coroutines.flow.SharedFlow

interface AdvertisingIdProvider {
    val googleAdvertisingId: SharedFlow<String?>
}
