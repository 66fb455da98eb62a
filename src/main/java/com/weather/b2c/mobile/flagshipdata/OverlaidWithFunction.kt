package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.flagshipdata.internal.SunOverlay
import com.weather.b2c.mobile.flagshipdata.internal.overlaidWith

/**
 * @suppress Internal helper.
 */
internal class OverlaidWithFunction {
  /**
   * The sunOverlay goes straight to overlaidWith.
   */
  suspend operator fun invoke(model: WeatherDataModel, sunOverlay: SunOverlay) = model.overlaidWith(sunOverlay)
}
