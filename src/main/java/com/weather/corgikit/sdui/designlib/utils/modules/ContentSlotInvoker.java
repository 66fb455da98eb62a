/*
 * Adapts one stored three-argument content function into a two-argument callable that takes a
 * Composer and an integer. It forwards both, plus the stored function, to one of six static
 * helpers chosen by kind. Because kind is final and set only in the constructor, each instance
 * always forwards to the same helper.
 */
package com.weather.corgikit.sdui.designlib.utils.modules;

import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarSelectionSheetKt;
import com.weather.corgikit.sdui.utils.MultiColoredSliderKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentSlotInvoker implements Function2 {
   // selects which lambda body invoke() runs
   public final int kind;
   /**
    * The content function is handed unchanged to whichever helper kind selects; this class never
    * invokes it itself.
    */
   public final Function3 content;

   public ContentSlotInvoker(Function3 content, int kind) {
      this.kind = kind;
      this.content = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Kinds 0 to 4 each map to a named helper. Any other value, including negative ones, falls
      // to the default branch, so an out-of-range kind does not throw but routes to the
      // FlowLayoutKt call.
      switch(this.kind) {
      case 0:
         // p1 must be a Composer and p2 a non-null Integer, in every branch. A null p2 throws
         // NullPointerException on unboxing, and a wrong type throws ClassCastException.
         return TabBarHostKt.contentSlotLambda(this.content, (Composer)p1, ((Integer)p2).intValue());
      case 1:
         return ExpandableHeaderKt.contentLambda(this.content, (Composer)p1, ((Integer)p2).intValue());
      case 2:
         return ExpandableHeaderKt.expandedContentLambda(this.content, (Composer)p1, ((Integer)p2).intValue());
      case 3:
         return CalendarSelectionSheetKt.sheetContentLambda(this.content, (Composer)p1, ((Integer)p2).intValue());
      case 4:
         return MultiColoredSliderKt.sliderContentLambda(this.content, (Composer)p1, ((Integer)p2).intValue());
      default:
         return FlowLayoutKt.a(this.content, (Composer)p1, ((Integer)p2).intValue());
      }
   }
}
