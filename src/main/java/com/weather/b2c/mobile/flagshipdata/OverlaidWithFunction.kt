package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.flagshipdata.internal.SunOverlay
import com.weather.b2c.mobile.flagshipdata.internal.overlaidWith

/**
 * @suppress Internal helper.
 */
internal class OverlaidWithFunction {
  /**
   * A null sunOverlay goes straight to overlaidWith, with no null check here.
   */
  suspend operator fun invoke(model: WeatherDataModel, sunOverlay: SunOverlay?) = model.overlaidWith(sunOverlay)
}
