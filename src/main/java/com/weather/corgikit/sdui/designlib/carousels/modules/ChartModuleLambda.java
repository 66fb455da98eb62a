/*
 * Dispatches to one of thirty preview composables. Each one takes only an int plus the composer
 * and flags supplied to invoke. The caller picks the preview by id and passes its own int through
 * as changed. The class holds no other state and both fields are final, so repeated invocations
 * always reach the same preview. Ids 0 to 7 reach carousel and card previews in this package, 8 to
 * 22 reach data-visualisation element previews, and 23 and above reach data-visualisation module
 * previews.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.dataviz.elements.ComfortLevelGraphKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastCellKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyColumnKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.PrecipChartKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.RainIntensityChartWithLabelsKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.StormChicletKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.SunMoonGraphInsetKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraphKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.GolfDailyForecastStripKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.PrecipRadarCardKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.SnowfallAccumulationKt;

import kotlin.jvm.functions.Function2;

public final class ChartModuleLambda implements Function2 {
   // Selects which preview composable this lambda forwards to.
   public final int id;
   /**
    * Passed unchanged as the first argument of every target. This class never reads or alters it.
    */
   public final int changed;

   /**
    * changed comes first and id second here, the reverse of the field assignments. Swapping the
    * two ints still compiles but selects a different preview.
    */
   public ChartModuleLambda(int changed, int id) {
      this.id = id;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // Variants of one chart sit on adjacent ids in the order plain, alternate, compact, for
      // example 10, 11 and 12 for the golf daily cell. Inserting a new case would shift what every
      // later id selects.
      switch(this.id) {
      case 0:
         // Every branch casts flags to Integer, so invoke throws a ClassCastException for a
         // non-Integer flags value whatever the id.
         return ActivityDriverKt.restartActivityDriverPreview(this.changed, (Composer)composer, (Integer)flags);
      case 1:
         return CardGridKt.restartCardGridPreview(this.changed, (Composer)composer, (Integer)flags);
      case 2:
         return CardStackKt.restartCardStackPreview(this.changed, (Composer)composer, (Integer)flags);
      case 3:
         // Where a file has both a whole and a single-entry preview they take neighbouring ids: 2
         // is the whole stack and 3 is one stack item.
         return CardStackKt.restartCardStackItemPreview(this.changed, (Composer)composer, (Integer)flags);
      case 4:
         return DataCarouselKt.restartDataCarouselPreview(this.changed, (Composer)composer, (Integer)flags);
      case 5:
         return EditorialCarouselKt.restartEditorialCarouselPreview(this.changed, (Composer)composer, (Integer)flags);
      case 6:
         return InformCarouselKt.restartInformCarouselPreview(this.changed, (Composer)composer, (Integer)flags);
      case 7:
         // The inform carousel follows the same pattern: 6 is the carousel and 7 is one card.
         return InformCarouselKt.restartInformCarouselCardPreview(this.changed, (Composer)composer, (Integer)flags);
      case 8:
         return ComfortLevelGraphKt.restartComfortLevelGraphPreview(this.changed, (Composer)composer, (Integer)flags);
      case 9:
         return ComfortLevelGraphKt.restartComfortLevelGraphAlternatePreview(this.changed, (Composer)composer, (Integer)flags);
      case 10:
         return GolfDailyForecastCellKt.restartGolfDailyForecastCellPreview(this.changed, (Composer)composer, (Integer)flags);
      case 11:
         return GolfDailyForecastCellKt.restartGolfDailyForecastCellAlternatePreview(this.changed, (Composer)composer, (Integer)flags);
      case 12:
         return GolfDailyForecastCellKt.restartGolfDailyForecastCellCompactPreview(this.changed, (Composer)composer, (Integer)flags);
      case 13:
         return HourlyDailyColumnKt.restartHourlyDailyColumnPreview(this.changed, (Composer)composer, (Integer)flags);
      case 14:
         return HourlyDailyColumnKt.restartHourlyDailyColumnAlternatePreview(this.changed, (Composer)composer, (Integer)flags);
      case 15:
         return HourlyDailyColumnKt.restartHourlyDailyColumnCompactPreview(this.changed, (Composer)composer, (Integer)flags);
      case 16:
         return PrecipChartKt.restartPrecipChartPreview(this.changed, (Composer)composer, (Integer)flags);
      case 17:
         return PrecipChartKt.restartPrecipChartAlternatePreview(this.changed, (Composer)composer, (Integer)flags);
      case 18:
         return RainIntensityChartWithLabelsKt.restartRainIntensityChartWithLabelsPreview(this.changed, (Composer)composer, (Integer)flags);
      case 19:
         return StormChicletKt.restartStormChicletPreview(this.changed, (Composer)composer, (Integer)flags);
      case 20:
         return SunMoonGraphInsetKt.restartSunMoonGraphInsetPreview(this.changed, (Composer)composer, (Integer)flags);
      case 21:
         return TrendingConditionsGraphKt.restartTrendingConditionsGraphPreview(this.changed, (Composer)composer, (Integer)flags);
      case 22:
         return TrendingConditionsGraphKt.restartTrendingConditionsGraphAlternatePreview(this.changed, (Composer)composer, (Integer)flags);
      case 23:
         return GolfDailyForecastStripKt.restartGolfDailyForecastStripPreview(this.changed, (Composer)composer, (Integer)flags);
      case 24:
         return GolfDailyForecastStripKt.restartGolfDailyForecastStripAlternatePreview(this.changed, (Composer)composer, (Integer)flags);
      case 25:
         return GolfDailyForecastStripKt.restartGolfDailyForecastStripCompactPreview(this.changed, (Composer)composer, (Integer)flags);
      case 26:
         return PrecipRadarCardKt.restartPrecipRadarCardPreview(this.changed, (Composer)composer, (Integer)flags);
      case 27:
         return SnowfallAccumulationKt.restartSnowfallAccumulationPreview(this.changed, (Composer)composer, (Integer)flags);
      case 28:
         return SnowfallAccumulationKt.restartSnowfallAccumulationAlternatePreview(this.changed, (Composer)composer, (Integer)flags);
      // The default covers id 29 and every id outside 0 to 28. An out-of-range id such as 40
      // therefore shows the compact snowfall preview instead of failing.
      default:
         return SnowfallAccumulationKt.restartSnowfallAccumulationCompactPreview(this.changed, (Composer)composer, (Integer)flags);
      }
   }
}
