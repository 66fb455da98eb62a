/*
 * Turns a fetched payload into view data using a captured config or product plus a boolean, chosen
 * by kind. Kind 0 builds pollen observation view data. Any other kind builds airport delay view
 * data.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import com.weather.b2c.mobile.flagshipdata.PollenObsConfig;
import com.weather.weatherkit.Product;
import com.weather.weatherkit.data.client.AirportDelays;
import com.weather.weatherkit.data.client.PollenObservations;

import kotlin.jvm.functions.Function1;

/// Single-arg `Function1` adapter bound to a product or config and a flag, dispatching on `kind`.
public final class FlaggedProductTransform implements Function1 {
   public final int kind;

   /**
    * Holds a PollenObsConfig for kind 0 and a Product.AirportDelays for any other kind. The field
    * is declared as Object, so the constructor accepts either, and only the cast in invoke
    * enforces the match.
    */
   public final Object product;

   /**
    * Passed unchanged as the second argument to both targets, including the airport delays target.
    */
   public final boolean pollenLinkedToPollutant;

   public FlaggedProductTransform(Object product, boolean pollenLinkedToPollutant, int kind) {
      this.kind = kind;
      this.product = product;
      this.pollenLinkedToPollutant = pollenLinkedToPollutant;
   }

   @Override
   public final Object invoke(Object input) {
      switch(this.kind) {
      case 0:
         return SunDedicatedFetchKt$pollenObsOverlayFlow$1.toPollenObsViewDataOrThrow((PollenObsConfig)this.product, this.pollenLinkedToPollutant, (PollenObservations)input);
      default:
         return SunDedicatedFetchKt.toAirportDelaysViewData((Product.AirportDelays)this.product, this.pollenLinkedToPollutant, (AirportDelays)input);
      }
   }
}
