package com.weather.Weather.widgets.repository

import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.b2c.mobile.flagshipdata.data.viewdata.WhenWillItRainViewData

/**
 * One SDUI-kit fetch worth of widget inputs. [wwir] and [nwsAlert] may be `null`.
 */
data class SduiKitWidgetSnapshot(
    val current: CurrentObservations,
    val hourly: HourlyForecast360,
    val daily: FifteenDayDailyForecast,
    val wwir: WhenWillItRainViewData?,
    val nwsAlert: NWSAlert?
)
