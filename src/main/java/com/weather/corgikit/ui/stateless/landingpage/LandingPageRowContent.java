/*
 * Holds a navigation item list, a current page index and a page setter. When invoked as a row
 * content lambda, it forwards them with the RowScope, Composer and int to the landing page
 * navigation bar composable.
 */
package com.weather.corgikit.ui.stateless.landingpage;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class LandingPageRowContent implements Function3 {
   public final ImmutableList items;
   public final int page;
   public final Function1 setPage;

   /**
    * Constructor order is page, setter, items, while invoke passes items, page, setter; check both
    * when changing either signature.
    */
   public LandingPageRowContent(int page, Function1 setPage, ImmutableList items) {
      this.items = items;
      this.page = page;
      this.setPage = setPage;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      RowScope scope = (RowScope)p1;
      Composer composer = (Composer)p2;
      // A null third argument fails here with NullPointerException during unboxing.
      int intValue = (Integer)p3;
      return LandingPageKt.invokeNavigationBarItems(this.items, this.page, this.setPage, scope, composer, intValue);
   }
}
