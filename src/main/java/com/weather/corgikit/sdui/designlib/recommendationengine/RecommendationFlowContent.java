/*
 * Adapts three composables that lay out an immutable item list with a click callback to the
 * Function3 shape that Compose uses for scoped content. Kind 0 expects a BoxWithConstraintsScope
 * for the carousel, while kinds 1 and above expect a FlowRowScope for chip rows. items and
 * onItemClick are handed over unchanged in every branch.
 */
package com.weather.corgikit.sdui.designlib.recommendationengine;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaActivitiesZeroStateKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

// Shared lambda class; kind selects which list content is composed.
public final class RecommendationFlowContent implements Function3 {
   public final int kind;
   public final ImmutableList items;
   public final Function1 onItemClick;

   public RecommendationFlowContent(ImmutableList items, Function1 onItemClick, int kind) {
      this.kind = kind;
      this.items = items;
      this.onItemClick = onItemClick;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      // Each branch casts the scope differently, so the scope Compose supplies has to match the
      // kind chosen at construction. Any kind other than 0 or 1 composes the agenda activity
      // chips.
      switch(this.kind) {
      case 0:
         return RecommendationEngineCarouselKt.carouselContent(this.items, this.onItemClick, (BoxWithConstraintsScope)scope, (Composer)composer, (Integer)changed);
      case 1:
         return TravelTripHeaderKt.tripHeaderChips(this.items, this.onItemClick, (FlowRowScope)scope, (Composer)composer, (Integer)changed);
      default:
         return AgendaActivitiesZeroStateKt.activityChips(this.items, this.onItemClick, (FlowRowScope)scope, (Composer)composer, (Integer)changed);
      }
   }
}
