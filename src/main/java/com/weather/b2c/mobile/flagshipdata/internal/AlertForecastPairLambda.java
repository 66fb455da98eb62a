/*
 * Routes a two-argument call to one of two transforms chosen by the fixed kind. Kind 0 compares
 * two JSON alert objects. Any other kind combines a daily forecast with an hourly forecast.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import com.weather.weatherkit.data.client.DailyForecast;
import com.weather.weatherkit.data.client.HourlyForecast;

import kotlin.jvm.functions.Function2;

import kotlinx.serialization.json.JsonObject;

/// Two-argument `Function2` adapter that dispatches to a transform chosen by `kind`.
public final class AlertForecastPairLambda implements Function2 {
   public final int kind;

   public AlertForecastPairLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object other, Object second) {
      // Any kind other than 0, including negative values, takes the default branch. An argument of
      // the wrong type fails at its cast with ClassCastException.
      switch(this.kind) {
      case 0:
         return AlertDetailsTransformKt.compareHeadlineOrder((JsonObject)other, (JsonObject)second);
      default:
         return FifteenDayDailyForecastTransformKt.combineDailyAndHourly((DailyForecast)other, (HourlyForecast)second);
      }
   }
}
