/*
 * Binds a string stored as rdid and, when invoked, adds products for it to a ProductsBuilder. Kind
 * 0 adds a cognitive health forecast, kind 1 adds pollen observations, and any other kind adds an
 * alert detail.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import com.weather.weatherkit.ProductsBuilder;

import kotlin.jvm.functions.Function1;

/// Single-arg `Function1` adapter that adds products for the captured string to a builder, chosen by `kind`.
public final class ProductTextLambda implements Function1 {
   public final int kind;

   public final String rdid;

   public ProductTextLambda(String rdid, int kind) {
      this.kind = kind;
      this.rdid = rdid;
   }

   @Override
   public final Object invoke(Object builder) {
      // The builder argument is cast, so anything other than a ProductsBuilder throws
      // ClassCastException. rdid is passed through without a check.
      switch(this.kind) {
      case 0:
         return SunDedicatedFetchKt$cognitiveHealthOverlayFlow$1.addCognitiveHealthForecast(this.rdid, (ProductsBuilder)builder);
      case 1:
         return SunDedicatedFetchKt$pollenObsOverlayFlow$1.addPollenObservationsToBuilder(this.rdid, (ProductsBuilder)builder);
      default:
         return SunDedicatedFetchKt.requestAlertDetail(this.rdid, (ProductsBuilder)builder);
      }
   }
}
