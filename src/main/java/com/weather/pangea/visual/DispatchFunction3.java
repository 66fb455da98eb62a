/*
 * Adapts eight unrelated three-argument functions to the single Kotlin Function3 interface, so one
 * class can be passed wherever a Function3 is expected. The variant set at construction fixes the
 * branch for the life of the instance. invoke casts its three untyped arguments to the types that
 * branch's target takes, forwards them and returns the target's result unchanged.
 */
package com.weather.pangea.visual;

import androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.ComposableSingletons$CheckBoxSelectionControlKt;
import com.weather.pangea.geography.GeoCircle;
import com.weather.util.ui.compose.ShimmerKt;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryShouldRetryContext;
import io.ktor.client.request.HttpRequest;
import io.ktor.client.statement.HttpResponse;

import kotlin.jvm.functions.Function3;

public final class DispatchFunction3 implements Function3 {
   // Selects which target function invoke forwards to.
   public final int variant;

   /**
    * No range check happens here; a value outside 0 to 6 is stored as is and later reaches the
    * default branch.
    */
   public DispatchFunction3(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      // A cast that does not match an argument's runtime type throws ClassCastException before the
      // target runs; for example, variant 0 given a String as first argument fails at the
      // GeoCircle cast, while a null passes every cast.
      switch (this.variant) {
         case 0:
            return InterpolatorsKt.interpolateGeoCircle((GeoCircle)first, (GeoCircle)second, (Double)third);
         case 1:
            return ShimmerKt.shimmerModifier$lambda$3((Modifier)first, (Composer)second, (Integer)third);
         case 2:
            return BadgeKt.a((MeasureScope)first, (Measurable)second, (Constraints)third);
         case 3:
            return AccessibilityUtilKt.f((MeasureScope)first, (Measurable)second, (Constraints)third);
         case 4:
            return AccessibilityUtilKt.d((MeasureScope)first, (Measurable)second, (Constraints)third);
         case 5:
            return ComposableSingletons$ContextMenuUiKt.a((ContextMenuColors)first, (Composer)second, (Integer)third);
         case 6:
            return ComposableSingletons$CheckBoxSelectionControlKt.checkBoxColumnContent((ColumnScope)first, (Composer)second, (Integer)third);
         // Every variant other than 0 through 6, including 7, negative numbers and larger values,
         // lands here.
         default:
            return HttpRequestRetryConfig.b((HttpRetryShouldRetryContext)first, (HttpRequest)second, (HttpResponse)third);
      }
   }
}
