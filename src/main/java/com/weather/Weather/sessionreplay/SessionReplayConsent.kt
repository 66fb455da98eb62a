/*
 * Exposes session replay consent as an observable flow of grant decisions.
 */
package com.weather.Weather.sessionreplay

import kotlinx.coroutines.flow.Flow

interface SessionReplayConsent {
    val isGranted: Flow<Boolean>
}
