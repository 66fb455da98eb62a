/*
 * Wraps one colour-and-label composable call as a Kotlin two-argument function. It holds the
 * colour as a packed long, the label and an int, and invoke routes them by id to a legend item, a
 * preview label or a landing-page label.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.homescreen.HomeScreenPreviewFakesKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;

import kotlin.jvm.functions.Function2;

public final class LegendLambda implements Function2 {
   // Selects which composable this lambda forwards to.
   public final int id;
   public final long color;
   public final String label;
   public final int changed;

   public LegendLambda(int changed, int id, long color, String label) {
      this.id = id;
      this.color = color;
      this.label = label;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // Only 0 and 1 are matched, so every other id reaches the landing-page label.
      switch(this.id) {
      case 0:
         return LegendKt.restartLegendItem(this.color, this.label, this.changed, (Composer)composer, (Integer)flags);
      case 1:
         return HomeScreenPreviewFakesKt.restartPreviewLabel(this.color, this.label, this.changed, (Composer)composer, (Integer)flags);
      default:
         return LandingPageKt.restartLandingPageLabel(this.color, this.label, this.changed, (Composer)composer, (Integer)flags);
      }
   }

   /**
    * Shortcut for the legend item that fixes id at 0. It has the same effect as calling the
    * four-argument constructor with id 0.
    */
   public LegendLambda(long color, String label, int changed) {
      this.id = 0;
      this.color = color;
      this.label = label;
      this.changed = changed;
   }
}
