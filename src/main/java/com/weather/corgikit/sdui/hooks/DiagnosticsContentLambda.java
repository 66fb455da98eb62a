/*
 * Holds a text, two long values, a diagnostics view model and a node definition. On invoke it
 * forwards all five, together with the three call arguments, to one of two DiagnosticsHookKt
 * content helpers. Kind 0 treats the first argument as a Modal; every other kind treats it as a
 * ColumnScope. Both branches read the same captured fields.
 */
package com.weather.corgikit.sdui.hooks;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function3;

public final class DiagnosticsContentLambda implements Function3 {
   // selects which lambda body invoke() runs
   public final int kind;
   public final String text;
   public final long startValue;
   public final long endValue;
   public final DiagnosticsViewModel viewModel;
   public final SduiNodeDefinition definition;

   /**
    * Stores the values as given with no checks, so any null reaches the helper as is.
    */
   public DiagnosticsContentLambda(String text, long startValue, long endValue, DiagnosticsViewModel viewModel, SduiNodeDefinition definition, int kind) {
      this.kind = kind;
      this.text = text;
      this.startValue = startValue;
      this.endValue = endValue;
      this.viewModel = viewModel;
      this.definition = definition;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      // The Composer and Integer casts on p2 and p3 apply in both branches; a null p3 throws
      // NullPointerException when unboxed.
      switch(this.kind) {
      case 0:
         return DiagnosticsHookKt.diagnosticsModalContent(this.text, this.startValue, this.endValue, this.viewModel, this.definition, (Modal)p1, (Composer)p2, ((Integer)p3).intValue());
      default:
         return DiagnosticsHookKt.diagnosticsColumnContent(this.text, this.startValue, this.endValue, this.viewModel, this.definition, (ColumnScope)p1, (Composer)p2, ((Integer)p3).intValue());
      }
   }
}
