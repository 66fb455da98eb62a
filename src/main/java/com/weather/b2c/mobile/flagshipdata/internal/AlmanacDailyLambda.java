/*
 * Binds an almanac daily product so that one Function1 class can serve two steps of the same
 * fetch. Kind 0 adds the product to a ProductsBuilder. Any other kind turns a fetched AlmanacDaily
 * into one-day view data.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import com.weather.weatherkit.Product;
import com.weather.weatherkit.ProductsBuilder;
import com.weather.weatherkit.data.client.AlmanacDaily;

import kotlin.jvm.functions.Function1;

/// Single-arg `Function1` adapter bound to an almanac product, dispatching on `kind`.
public final class AlmanacDailyLambda implements Function1 {
   public final int kind;

   public final Product.AlmanacDaily daily;

   public AlmanacDailyLambda(Product.AlmanacDaily daily, int kind) {
      this.kind = kind;
      this.daily = daily;
   }

   @Override
   public final Object invoke(Object second) {
      switch(this.kind) {
      case 0:
         // The field daily is never cast, so both branches receive the same captured product and
         // only the type of the call argument changes.
         return SunAlmanacFetchKt.buildAlmanacDaily(this.daily, (ProductsBuilder)second);
      default:
         return SunAlmanacFetchKt.toAlmanacOneDayViewData(this.daily, (AlmanacDaily)second);
      }
   }
}
