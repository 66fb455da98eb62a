/*
 * Holds the last viewed page name, starting as the unknown beacon value.
 */
package com.weather.Weather.alertcenter.main

import androidx.lifecycle.ViewModel
import com.weather.Weather.beacons.BeaconAttributeValue

class AlertCenterViewModel : ViewModel() {

    var lastPageViewed: String = BeaconAttributeValue.UNKNOWN.value
}
