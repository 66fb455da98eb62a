/*
 * Binds two captured values and combines them with the call argument, chosen by kind. Kind 0
 * merges a per-place request, and kind 1 requests health risk products. Any other kind passes a
 * captured Function2, the second captured value and the call argument to
 * SunTransformKt.invokeSwapped.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import com.weather.weatherkit.ProductsBuilder;
import com.weather.weatherkit.Request;
import com.weather.weatherkit.WeatherResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/// Single-arg `Function1` adapter bound to two captured values, dispatching on `kind`.
public final class PairedRequestLambda implements Function1 {
   public final int kind;

   /**
    * Used as a Request, an Integer or a Function2, depending on kind.
    */
   public final Object weatherKitLanguageCode;
   public final Object translatedText;

   public PairedRequestLambda(Object weatherKitLanguageCode, Object translatedText, int kind) {
      this.kind = kind;
      this.weatherKitLanguageCode = weatherKitLanguageCode;
      this.translatedText = translatedText;
   }

   @Override
   public final Object invoke(Object input) {
      // Holds a Request for kind 0, a ProductsBuilder for kind 1, and any value for the default
      // case.
      Object builder = input;
      switch(this.kind) {
      case 0:
         return SunPlacesFetchKt$fanOut$perPlace$1$1.mergePlaceRequest((Request)this.weatherKitLanguageCode, (WeatherResult.Success)this.translatedText, (Request)builder);
      case 1:
         return SunDedicatedFetchKt.requestHealthRiskProducts((Integer)this.weatherKitLanguageCode, (String)this.translatedText, (ProductsBuilder)builder);
      default:
         // translatedText and builder are passed without a cast, so the default case accepts any
         // values for them.
         return SunTransformKt.invokeSwapped((Function2)this.weatherKitLanguageCode, this.translatedText, builder);
      }
   }
}
