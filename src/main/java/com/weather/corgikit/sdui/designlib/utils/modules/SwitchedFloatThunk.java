/*
 * Packs an untyped receiver and a float into a no-argument callable. invoke passes both to one of
 * three static helpers picked by kind, casting the receiver to the type that helper expects.
 */
package com.weather.corgikit.sdui.designlib.utils.modules;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeaderKt;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.view.PullToRefreshViewModel;

import kotlin.jvm.functions.Function0;

public final class SwitchedFloatThunk implements Function0 {
   // selects which lambda body invoke() runs
   public final int kind;
   /**
    * Its runtime type must match kind: PaddingValues for 0, PullToRefreshViewModel for 1,
    * MutableState for anything else. A mismatch surfaces only when invoke runs, as a
    * ClassCastException.
    */
   public final Object receiver;
   public final float value;

   public SwitchedFloatThunk(Object receiver, float value, int kind) {
      this.kind = kind;
      this.receiver = receiver;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      // Any kind other than 0 or 1 takes the default branch, so kind 7 behaves exactly like kind
      // 2.
      switch(this.kind) {
      case 0:
         return TabBarHostKt.paddingLambda((PaddingValues)this.receiver, this.value);
      case 1:
         return PullToRefreshHeaderKt.pullToRefreshLambda((PullToRefreshViewModel)this.receiver, this.value);
      default:
         return NewDynamicExperienceModuleKt.offsetStateLambda((MutableState)this.receiver, this.value);
      }
   }
}
