/*
 * Defers building a message about a captured set until invoked. Kind 0 builds the
 * sun-without-weather message, and any other kind builds the sun-not-configured message.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Zero-arg `kotlin.jvm.functions.Function0` that builds a message for the captured set, chosen by [kind].
 */
public final class SetSourceThunk implements Function0 {
   public final int kind;
   /**
    * A raw Set passed unchanged to both message builders.
    */
   public final Set keys;

   public SetSourceThunk(Set keys, int kind) {
      this.kind = kind;
      this.keys = keys;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return SunSourceFetchKt.sunWithoutWeatherMessage(this.keys);
      default:
         return SunSourceFetchKt.sunNotConfiguredMessage(this.keys);
      }
   }
}
