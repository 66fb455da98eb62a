/*
 * Routes a single argument to one of four hook helpers selected by kind, with no captured state
 * besides kind itself.
 */
package com.weather.corgikit.sdui.hooks;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.sdui.composer.sdui.PageDefinition;

import kotlin.jvm.functions.Function1;

public final class HookDispatchFunction1 implements Function1 {
   // selects which lambda body invoke() runs
   public final int kind;

   public HookDispatchFunction1(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p1) {
      // The argument type depends on kind: AppState for 0 and 2, PageDefinition for 1, Diagnostics
      // for the rest. Kind 5, for example, is treated as Diagnostics.
      switch(this.kind) {
      case 0:
         return InterstitialHook$1.appStateLambda((AppState)p1);
      case 1:
         return AnalyticsHook.invoke((PageDefinition)p1);
      case 2:
         return SduiFeaturesControlHook.isEnglishUs((AppState)p1);
      default:
         return SduiFeaturesControlHook.isDebugUiAndDiagnosticsEnabled((Diagnostics)p1);
      }
   }
}
