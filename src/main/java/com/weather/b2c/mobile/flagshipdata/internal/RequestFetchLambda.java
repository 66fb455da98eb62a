/*
 * Pairs a captured Request with a Request passed in at call time and hands both to a combiner
 * chosen by kind. Kinds 0 to 3 go to the cognitive health, pollen observation and tides flows.
 * Kind 4 goes to the almanac fetch, kinds 5 to 11 go to dedicated single-product fetches, and
 * every other value goes to the general source fetch. The captured request is always passed first
 * and the call argument second, so the combiner decides which of the two is kept.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import com.weather.weatherkit.Request;

import kotlin.jvm.functions.Function1;

/// Single-arg `Function1` adapter combining the captured request with the given one, chosen by `kind`.
public final class RequestFetchLambda implements Function1 {
   public final int kind;

   public final Request request;

   public RequestFetchLambda(Request request, int kind) {
      this.kind = kind;
      this.request = request;
   }

   @Override
   public final Object invoke(Object request) {
      switch(this.kind) {
      case 0:
         return SunDedicatedFetchKt$cognitiveHealthOverlayFlow$1.keepFirstRequest(this.request, (Request)request);
      case 1:
         return SunDedicatedFetchKt$pollenObsOverlayFlow$1.keepFirstRequest(this.request, (Request)request);
      case 2:
         // Kinds 2 and 3 both belong to the tides flow but call different combiners, so the two
         // kind values are not interchangeable.
         return SunDedicatedFetchKt$tidesOverlayFlow$1.pickLeadingRequest(this.request, (Request)request);
      case 3:
         return SunDedicatedFetchKt$tidesOverlayFlow$1.pickFirstRequest(this.request, (Request)request);
      case 4:
         return SunAlmanacFetchKt.firstRequest(this.request, (Request)request);
      case 5:
         return SunDedicatedFetchKt.keepCognitiveHealthRequest(this.request, (Request)request);
      case 6:
         return SunDedicatedFetchKt.keepAirportDelaysRequest(this.request, (Request)request);
      case 7:
         return SunDedicatedFetchKt.keepHomeScreenRequest(this.request, (Request)request);
      case 8:
         return SunDedicatedFetchKt.keepSkinHealthRequest(this.request, (Request)request);
      case 9:
         return SunDedicatedFetchKt.keepAlertDetailRequest(this.request, (Request)request);
      case 10:
         return SunDedicatedFetchKt.keepAlertDetailsRequest(this.request, (Request)request);
      case 11:
         return SunDedicatedFetchKt.keepHealthRiskRequest(this.request, (Request)request);
      default:
         return SunSourceFetchKt.keepRequest(this.request, (Request)request);
      }
   }
}
