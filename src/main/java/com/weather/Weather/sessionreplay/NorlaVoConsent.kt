/*
 * Exposes session replay consent as an observable flow of grant decisions.
 */
package com.weather.Weather.sessionreplay

import kotlinx.coroutines.flow.Flow

interface NorlaVoConsent {
    val isGranted: Flow<Boolean>
}
