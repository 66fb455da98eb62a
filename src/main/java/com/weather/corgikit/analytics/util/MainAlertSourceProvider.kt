/*
 * Holds the latest alert launch info in a StateFlow that other code reads. setAlertTitle turns an
 * AlertType into a short launch-source string and publishes it together with the page key.
 * clearAlert publishes an AlertInfo with both fields null, so null itself appears only before
 * either method is first called.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MainAlertSourceProvider : AlertSourceProvider {

  private val _alertInfo = MutableStateFlow<AlertInfo?>(null)
  override val alertInfo: StateFlow<AlertInfo?> = _alertInfo

  override fun clearAlert() {
    // Both fields are null here, yet the flow stays non-null, so readers can tell a cleared alert
    // from one that was never set.
    _alertInfo.value = AlertInfo(null, null)
  }

  override fun setAlertTitle(alertType: AlertType, pageKey: String?) {
    val launchString = mapAlertTypeToLaunchSource(alertType)

    _alertInfo.value = AlertInfo(launchString, pageKey)
  }

  /**
   * Because this `when` is an exhaustive expression over AlertType, any new enum constant fails to
   * compile until a branch is added here. The strings are sent exactly as written, so LIGHTNING
   * yields "lghtng".
   */
  private fun mapAlertTypeToLaunchSource(alertType: AlertType): String = when (alertType) {
    AlertType.EXTREMECOLD -> "extcold"
    AlertType.EXTREMEHEAT -> "extheat"
    AlertType.HEAVYSNOW -> "heavysnow"
    AlertType.DENSEFOG -> "fog"
    AlertType.HEAVYRAIN -> "heavyrain"
    AlertType.HIGHWIND -> "highwind"
    AlertType.ICEFORECAST -> "ice"
    AlertType.HEAVYTHUNDERSTORM -> "heavythunderstorms"
    AlertType.AIRQUALITY -> "airquality"
    AlertType.AVALANCHE -> "avalanche"
    AlertType.RAINFLOOD -> "rainflood"
    AlertType.THUNDERSTORM -> "thunderstm"
    AlertType.WIND -> "wind"
    AlertType.NEWS -> "breakingnews"
    AlertType.LIGHTNING -> "lghtng"
    AlertType.PRECIPITATIONRTR -> "rtrain"
    AlertType.POLLEN -> "plln"
    AlertType.COASTAL -> "coastal"
    AlertType.MISCELLANEOUS -> "miscellaneous"
    AlertType.TEMPERATURE -> "temprature"
    AlertType.VISIBILITY -> "visibility"
    AlertType.WINTERPRECIPITATION -> "winterprecipitation"
    AlertType.FLUX -> "flux"
    AlertType.FLU -> "flu"
    AlertType.DAILYPRECIPI -> "dailyprecipi"
    AlertType.WEBEMAIL -> "webmail"
    AlertType.DAILYDIGEST -> "dailydigest"
    AlertType.CUSTOM -> "custom"
    AlertType.ROUTINE -> "routine"
    AlertType.FLIGHTREMINDER -> "flightreminder"
    AlertType.UNKNOWN -> "unknown"
    AlertType.BRAZE -> "braze"
    AlertType.MOENGAGE -> "moengage"
  }
}
