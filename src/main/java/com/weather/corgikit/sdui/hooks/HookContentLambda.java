/*
 * Captures one long value and two untyped objects. On invoke it forwards them, with the three call
 * arguments, to a diagnostics node item, a notifications content block or a settings row, chosen
 * by kind. The general constructor lets the caller pick any kind, and the caller must supply
 * matching object types. The three-argument constructor is fixed to kind 0.
 */
package com.weather.corgikit.sdui.hooks;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.ui.stateless.notifications.NotificationsScreenData;
import com.weather.corgikit.ui.stateless.notifications.NotificationsScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsRowsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class HookContentLambda implements Function3 {
   // selects which lambda body invoke() runs
   public final int kind;
   public final long value;
   public final Object primary;
   /**
    * primary and secondary are cast per branch: for 0, a view model and a node definition; for 1,
    * NotificationsScreenData and a Function3; otherwise, two Strings.
    */
   public final Object secondary;

   /**
    * Takes kind first. Nothing checks that primary and secondary fit the chosen kind, so a
    * mismatch throws ClassCastException only inside invoke.
    */
   public HookContentLambda(int kind, long value, Object primary, Object secondary) {
      this.kind = kind;
      this.primary = primary;
      this.value = value;
      this.secondary = secondary;
   }

   public HookContentLambda(long value, DiagnosticsViewModel viewModel, SduiNodeDefinition definition) {
      this.kind = 0;
      this.value = value;
      this.primary = viewModel;
      this.secondary = definition;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      switch(this.kind) {
      case 0:
         return DiagnosticsHookKt.diagnosticsNodeItem(this.value, (DiagnosticsViewModel)this.primary, (SduiNodeDefinition)this.secondary, (LazyItemScope)p1, (Composer)p2, ((Integer)p3).intValue());
      case 1:
         // Here p1 is a Function0, not a layout scope as in the other two branches.
         return NotificationsScreenKt.notificationsContentLambda((NotificationsScreenData)this.primary, this.value, (Function3)this.secondary, (Function0)p1, (Composer)p2, ((Integer)p3).intValue());
      default:
         return SettingsRowsKt.settingsRowContentLambda((String)this.primary, this.value, (String)this.secondary, (FlowRowScope)p1, (Composer)p2, ((Integer)p3).intValue());
      }
   }
}
