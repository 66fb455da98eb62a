/*
 * Wraps one SduiNodeDefinition as a callable that takes a Composer and an integer, rendering it
 * through one of two NewSharedContentSubtabModuleKt helpers.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.DailyHeaderModuleAdapter;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;

import kotlin.jvm.functions.Function2;

public final class ComposerAdapterLambda implements Function2 {
   // selects which lambda body invoke() runs
   public final int kind;
   public final SduiNodeDefinition definition;

   public ComposerAdapterLambda(SduiNodeDefinition definition, int kind) {
      this.kind = kind;
      this.definition = definition;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch(this.kind) {
      case 0:
         // Kind 0 requires the definition to be a DailyHeaderModuleAdapter, otherwise the cast
         // throws ClassCastException. The default branch passes it on without a cast.
         return NewSharedContentSubtabModuleKt.dailyHeaderContent((DailyHeaderModuleAdapter)this.definition, (Composer)p1, ((Integer)p2).intValue());
      default:
         return NewSharedContentSubtabModuleKt.nodeContent(this.definition, (Composer)p1, ((Integer)p2).intValue());
      }
   }
}
