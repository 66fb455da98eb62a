/*
 * Holds the arguments for one of three composables that each take a data object, a second object,
 * two long colours and two ints, and forwards them with the composer and flags when invoked. The
 * six-argument constructor always builds the today-breakdown label case, holding two strings. The
 * seven-argument constructor takes the id explicitly and a Modifier, for the nav bar combo or the
 * nav pill.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.navbar.NavBarButtonComboKt;
import com.weather.corgikit.ui.stateless.navbar.NavPillData;
import com.weather.corgikit.ui.stateless.navbar.NavPillKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class NavPillLambda implements Function2 {
   // Selects which composable this lambda forwards to.
   public final int id;
   /**
    * data is a String for id 0, an ImmutableList for id 1 and a NavPillData for any other id.
    */
   public final Object data;
   /**
    * extra is a String for id 0 and a Modifier for any other id. A wrong pairing throws at the
    * cast in invoke.
    */
   public final Object extra;
   public final long firstColor;
   public final long secondColor;
   public final int flags;
   public final int changed;

   public NavPillLambda(int flags, String data, long firstColor, String extra, long secondColor, int changed) {
      this.id = 0;
      this.data = data;
      this.extra = extra;
      this.flags = flags;
      this.firstColor = firstColor;
      this.secondColor = secondColor;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flagsArg) {
      switch(this.id) {
      case 0:
         return TodayBreakdownKt.restartTodayBreakdownLabel((String)this.data, (String)this.extra, this.flags, this.firstColor, this.secondColor, this.changed, (Composer)composer, (Integer)flagsArg);
      case 1:
         return NavBarButtonComboKt.restartNavBarButtonCombo((ImmutableList)this.data, (Modifier)this.extra, this.firstColor, this.secondColor, this.flags, this.changed, (Composer)composer, (Integer)flagsArg);
      // Ids other than 0 and 1, including negative ones, reach the nav pill.
      default:
         return NavPillKt.restartNavPill((NavPillData)this.data, (Modifier)this.extra, this.firstColor, this.secondColor, this.flags, this.changed, (Composer)composer, (Integer)flagsArg);
      }
   }

   public NavPillLambda(Object data, Modifier extra, long firstColor, long secondColor, int flags, int changed, int id) {
      this.id = id;
      this.data = data;
      this.extra = extra;
      this.firstColor = firstColor;
      this.secondColor = secondColor;
      this.flags = flags;
      this.changed = changed;
   }
}
