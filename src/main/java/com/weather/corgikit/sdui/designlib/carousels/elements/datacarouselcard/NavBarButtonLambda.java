/*
 * Defers a call that takes one data object, two long colours and an int. When invoked with the
 * composer and flags, it dispatches on id either to today-breakdown text or to a nav bar button.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.navbar.NavBarButton;
import com.weather.corgikit.ui.stateless.navbar.NavBarButtonComboKt;

import kotlin.jvm.functions.Function2;

public final class NavBarButtonLambda implements Function2 {
   // Selects which composable this lambda forwards to.
   public final int id;
   /**
    * The type depends on id: a String for id 0 and a NavBarButton for any other id. A mismatch
    * fails at the cast in invoke with a ClassCastException, not at construction.
    */
   public final Object data;
   public final long firstColor;
   public final long secondColor;
   public final int changed;

   public NavBarButtonLambda(int changed, int id, long firstColor, long secondColor, Object data) {
      this.id = id;
      this.data = data;
      this.firstColor = firstColor;
      this.secondColor = secondColor;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch(this.id) {
      case 0:
         return TodayBreakdownKt.restartTodayBreakdownText((String)this.data, this.firstColor, this.secondColor, this.changed, (Composer)composer, (Integer)flags);
      default:
         return NavBarButtonComboKt.restartNavBarButton((NavBarButton)this.data, this.firstColor, this.secondColor, this.changed, (Composer)composer, (Integer)flags);
      }
   }
}
