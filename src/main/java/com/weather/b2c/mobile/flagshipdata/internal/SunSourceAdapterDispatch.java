/*
 * Converts single values for the sun source, chosen by kind. Several kinds wrap a String, Integer
 * or Long as JSON, several read one field out of a BreathingIndex.Period, and the default builds
 * view data from BestTimes. Nothing is captured, so instances with the same kind are
 * interchangeable.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import com.weather.weatherkit.data.client.BestTimes;
import com.weather.weatherkit.data.client.BreathingIndex;

import kotlin.jvm.functions.Function1;

/**
 * Single-arg Function1 adapter dispatch — one
 * `kotlin.jvm.functions.Function1` implementation, discriminated by [kind].
 */
public final class SunSourceAdapterDispatch implements Function1 {
   public final int kind;

   public SunSourceAdapterDispatch(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object input) {
      // Kinds 0, 1, 5 and 9 all take a String but call different converters. Choosing the wrong
      // one of these does not raise ClassCastException.
      switch(this.kind) {
      case 0:
         return SunSourceAdaptersKt.toJsonDayIndicator((String)input);
      case 1:
         return SunSourceAdaptersKt.toJsonText((String)input);
      case 2:
         return SunSourceAdaptersKt.toJsonInt((Integer)input);
      case 3:
         return SunSourceAdaptersKt.toJsonLong((Long)input);
      case 4:
         return SunSourceAdaptersKt.periodDaypartName((BreathingIndex.Period)input);
      case 5:
         return SunSourceAdaptersKt.toJsonString((String)input);
      case 6:
         return SunSourceAdaptersKt.periodBreathingIndex((BreathingIndex.Period)input);
      case 7:
         return SunSourceAdaptersKt.toJsonBreathingIndex((Integer)input);
      case 8:
         return SunSourceAdaptersKt.periodBreathingCategory((BreathingIndex.Period)input);
      case 9:
         return SunSourceAdaptersKt.toJsonTimeLocal((String)input);
      case 10:
         return SunSourceAdaptersKt.periodValidTimeLocal((BreathingIndex.Period)input);
      // Kind 11 and every other unmatched value expect a BestTimes input.
      default:
         return SunSourceFetchKt.toBestTimesViewData((BestTimes)input);
      }
   }
}
