/*
 * Provides one stateless Function1 class for many single-input steps of the weather fetch code,
 * chosen by kind. Many kinds come in matching groups for one feature: a request step adds products
 * to a ProductsBuilder, an extract step pulls the typed result out of WeatherData, and some kinds
 * map a fetched value to an empty list. Other kinds read alert JSON fields, build year and week
 * keys from a Pair, map place lists, or wrap a Double as JSON. Nothing is captured, so two
 * instances with the same kind behave identically.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import com.weather.weatherkit.ProductsBuilder;
import com.weather.weatherkit.WeatherData;
import com.weather.weatherkit.data.client.AlertDetail;
import com.weather.weatherkit.data.client.AlertHeadlinesFull;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonObject;

/// Single-arg `Function1` adapter without captured state, dispatching on `kind`.
public final class WeatherDataMapperDispatch implements Function1 {
   public final int kind;

   public WeatherDataMapperDispatch(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object input) {
      // The input type differs by kind: ProductsBuilder for request steps, WeatherData for
      // extraction, JsonObject for alert fields, Pair for keys, List for place results. A mismatch
      // throws ClassCastException.
      switch(this.kind) {
      case 0:
         return SunDedicatedFetchKt$cognitiveHealthOverlayFlow$1.selectCognitiveHealthResult((WeatherData)input);
      case 1:
         return SunDedicatedFetchKt$pollenObsOverlayFlow$1.getPollenObservationsResult((WeatherData)input);
      case 2:
         // Within the tides group, kind 2 prepares the builder, and kinds 3 and 4 read the
         // date-time and the three-day tides forecast out of the result.
         return SunDedicatedFetchKt$tidesOverlayFlow$1.prepareHourlyObjectForJson((ProductsBuilder)input);
      case 3:
         return SunDedicatedFetchKt$tidesOverlayFlow$1.extractDateTime((WeatherData)input);
      case 4:
         return SunDedicatedFetchKt$tidesOverlayFlow$1.extractTidesForecast3Day((WeatherData)input);
      case 5:
         return AlertDetailsTransformKt.asGoCategory((JsonObject)input);
      case 6:
         return AlertDetailsTransformKt.asGoResponseType((JsonObject)input);
      case 7:
         return AlertDetailsTransformKt.asGoTexts((JsonObject)input);
      case 8:
         return AlertDetailsTransformKt.asGoCoordinates((JsonObject)input);
      case 9:
         // Kinds 9 and 10 take the same Pair and derive a year key and a week key from it.
         return StaticSourceFetchKt.yearKey((Pair)input);
      case 10:
         return StaticSourceFetchKt.weekKey((Pair)input);
      case 11:
         return SunAlmanacFetchKt.extractAlmanacDaily((WeatherData)input);
      case 12:
         return SunDedicatedFetchKt.requestFifteenDayPollen((ProductsBuilder)input);
      case 13:
         return SunDedicatedFetchKt.fifteenDayPollenFrom((WeatherData)input);
      case 14:
         return SunDedicatedFetchKt.airportDelaysFrom((WeatherData)input);
      case 15:
         return SunDedicatedFetchKt.requestHomeScreenWidgetProducts((ProductsBuilder)input);
      case 16:
         return SunDedicatedFetchKt.requestSnowfallProducts((ProductsBuilder)input);
      case 17:
         return SunDedicatedFetchKt.configureWidgetJson((JsonBuilder)input);
      case 18:
         return SunDedicatedFetchKt.alertDetailFrom((WeatherData)input);
      case 19:
         return SunDedicatedFetchKt.snowfallTimespanFrom((WeatherData)input);
      case 20:
         return SunDedicatedFetchKt.requestAlertHeadlinesFull((ProductsBuilder)input);
      case 21:
         return SunDedicatedFetchKt.alertHeadlinesFrom((WeatherData)input);
      case 22:
         // Kinds 22 to 24 map a fetched value to an empty alert list. Kinds 23 and 24 both take an
         // AlertDetail but call different functions.
         return SunDedicatedFetchKt.emptyAlertList((AlertHeadlinesFull)input);
      case 23:
         return SunDedicatedFetchKt.emptyAlertDetailsList((AlertDetail)input);
      case 24:
         return SunDedicatedFetchKt.emptyAlertDetailsListFallback((AlertDetail)input);
      case 25:
         // Kinds 25 to 28 form two pairs: 25 builds and 26 maps the places products, and 27 builds
         // and 28 maps the per-place products.
         return SunPlacesFetchKt.buildPlacesProducts((ProductsBuilder)input);
      case 26:
         return SunPlacesFetchKt.mapPlacesResults((List)input);
      case 27:
         return SunPlacesFetchKt.buildPerPlaceProducts((ProductsBuilder)input);
      case 28:
         return SunPlacesFetchKt.mapPerPlaceResults((List)input);
      // Kind 29 and every other unmatched value, including negative ones, wrap a Double as JSON.
      default:
         return SunSourceAdaptersKt.toJsonDouble((Double)input);
      }
   }
}
