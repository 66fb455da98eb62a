/*
 * Stores a float and a long and, given a DrawScope, passes both to one of five drawing helpers
 * chosen by kind. Both constructors produce identical state; they differ only in parameter order,
 * so callers can pass the float and long in either order.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.material3.DividerKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.weather.corgikit.sdui.rendernodes.allergies.HourlyPollenBarChartKt;
import com.weather.corgikit.sdui.utils.AnimationControlKt;
import com.weather.corgikit.sdui.utils.MultiColoredSliderKt;

import kotlin.jvm.functions.Function1;

public final class DrawScopeBlock implements Function1 {
   // selects which lambda body invoke() runs
   public final int kind;
   public final float floatValue;
   public final long packedValue;

   public DrawScopeBlock(float floatValue, long packedValue, int kind) {
      this.kind = kind;
      this.floatValue = floatValue;
      this.packedValue = packedValue;
   }

   /**
    * Same fields as the other constructor, with the long first; argument order has no effect on
    * invoke.
    */
   public DrawScopeBlock(long packedValue, float floatValue, int kind) {
      this.kind = kind;
      this.packedValue = packedValue;
      this.floatValue = floatValue;
   }

   @Override
   public final Object invoke(Object p1) {
      // Kinds 0 to 3 name specific helpers; any other kind ends in the DividerKt call.
      switch(this.kind) {
      case 0:
         // p1 must be a DrawScope for every kind; anything else throws ClassCastException before
         // the helper is called.
         return NewSharedContentSubtabModuleKt.drawLambda(this.floatValue, this.packedValue, (DrawScope)p1);
      case 1:
         return HourlyPollenBarChartKt.drawLambda(this.floatValue, this.packedValue, (DrawScope)p1);
      case 2:
         return AnimationControlKt.drawLambda(this.floatValue, this.packedValue, (DrawScope)p1);
      case 3:
         return MultiColoredSliderKt.drawLambda(this.floatValue, this.packedValue, (DrawScope)p1);
      default:
         return DividerKt.c(this.floatValue, this.packedValue, (DrawScope)p1);
      }
   }
}
