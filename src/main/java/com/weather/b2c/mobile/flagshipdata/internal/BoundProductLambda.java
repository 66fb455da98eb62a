/*
 * Binds one captured value and applies it to the call argument, chosen by kind. Depending on kind,
 * the captured value is used as a LocalDate, an Instant or a product. Kinds 0, 2 and 3 add
 * products to a ProductsBuilder, and kind 1 converts a TidesForecast into view data.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import com.weather.weatherkit.Product;
import com.weather.weatherkit.ProductsBuilder;
import com.weather.weatherkit.data.client.TidesForecast;

import kotlin.jvm.functions.Function1;
import kotlin.time.Instant;

import kotlinx.datetime.LocalDate;

/// Single-arg `Function1` adapter bound to one captured value, dispatching on `kind`.
public final class BoundProductLambda implements Function1 {
   public final int kind;

   /**
    * Kind 0 reads this value as a LocalDate, kind 1 as an Instant, kind 2 as
    * Product.AirportDelays, and every other kind as Product.AirQualityScale.
    */
   public final Object defaultWeatherKitLanguageCode;

   public BoundProductLambda(Object defaultWeatherKitLanguageCode, int kind) {
      this.kind = kind;
      this.defaultWeatherKitLanguageCode = defaultWeatherKitLanguageCode;
   }

   @Override
   public final Object invoke(Object input) {
      // Only renames the argument. Each branch casts it to the type its own target needs.
      Object weatherKitRequest = input;
      switch(this.kind) {
      case 0:
         return SunDedicatedFetchKt$tidesOverlayFlow$1.requestTidesForecast3Day((LocalDate)this.defaultWeatherKitLanguageCode, (ProductsBuilder)weatherKitRequest);
      case 1:
         return SunDedicatedFetchKt$tidesOverlayFlow$1.toTidesViewData((Instant)this.defaultWeatherKitLanguageCode, (TidesForecast)weatherKitRequest);
      case 2:
         return SunDedicatedFetchKt.requestAirportDelays((Product.AirportDelays)this.defaultWeatherKitLanguageCode, (ProductsBuilder)weatherKitRequest);
      default:
         return SunDedicatedFetchKt.configureSkinHealthProducts((Product.AirQualityScale)this.defaultWeatherKitLanguageCode, (ProductsBuilder)weatherKitRequest);
      }
   }
}
