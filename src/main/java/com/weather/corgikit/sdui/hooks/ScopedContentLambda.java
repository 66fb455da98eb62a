/*
 * Combines a captured receiver and a long value with a layout scope, a Composer and an integer. It
 * forwards all five to one of three item-content helpers selected by kind. The receiver's runtime
 * type has to match the branch: a String for kind 0, a CurrentConditionsHeaderViewModel.UI for
 * kind 1, and a TravelFlightStatus for any other kind.
 */
package com.weather.corgikit.sdui.hooks;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelFlightStatus;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;

import kotlin.jvm.functions.Function3;

public final class ScopedContentLambda implements Function3 {
   public final long value;
   /**
    * Stored as Object so that one class can carry any of the three receiver types.
    */
   public final Object receiver;
   // selects which lambda body invoke() runs
   public final int kind;

   public ScopedContentLambda(Object receiver, long value, int kind) {
      this.kind = kind;
      this.receiver = receiver;
      this.value = value;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      // The scope in p1 also varies, in the same order as the receivers: LazyItemScope,
      // BoxWithConstraintsScope, then FlowRowScope.
      switch(this.kind) {
      case 0:
         // p3 is unboxed in every branch, so a null p3 throws NullPointerException.
         return DiagnosticsHookKt.diagnosticsTextItem((String)this.receiver, this.value, (LazyItemScope)p1, (Composer)p2, ((Integer)p3).intValue());
      case 1:
         return CurrentConditionsHeaderModuleKt.headerContentLambda((CurrentConditionsHeaderViewModel.UI)this.receiver, this.value, (BoxWithConstraintsScope)p1, (Composer)p2, ((Integer)p3).intValue());
      default:
         return TravelTripCardKt.flightStatusRowLambda((TravelFlightStatus)this.receiver, this.value, (FlowRowScope)p1, (Composer)p2, ((Integer)p3).intValue());
      }
   }
}
