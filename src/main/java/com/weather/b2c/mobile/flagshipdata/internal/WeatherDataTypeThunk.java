/*
 * Defers building a message about a captured WeatherDataType until invoked. Kind 0 builds the
 * static-source message, and any other kind builds the sun-not-supported message.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import com.weather.b2c.mobile.flagshipdata.WeatherDataType;

import kotlin.jvm.functions.Function0;

/// Zero-arg `Function0` adapter that builds a message for the captured data type, chosen by `kind`.
public final class WeatherDataTypeThunk implements Function0 {
   public final int kind;
   public final WeatherDataType type;

   public WeatherDataTypeThunk(WeatherDataType type, int kind) {
      this.kind = kind;
      this.type = type;
   }

   @Override
   public final Object invoke() {
      // Any kind other than 0, including negative values, builds the second message.
      switch(this.kind) {
      case 0:
         return SunSourceFetchKt.staticSourceMessage(this.type);
      default:
         return SunSourceFetchKt.sunNotSupportedMessage(this.type);
      }
   }
}
