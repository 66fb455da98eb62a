/*
 * Defers a call on an ExpandableHeaderViewModel. invoke passes the view model to the
 * expandableHeaderLambda helper of NewSharedContentSubtabModuleKt for kind 0, or of
 * SharedContentSubtabModuleKt otherwise.
 */
package com.weather.corgikit.sdui.modules;

import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelThunk implements Function0 {
   // selects which lambda body invoke() runs
   public final int kind;
   public final ExpandableHeaderViewModel viewModel;

   public ViewModelThunk(ExpandableHeaderViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      // Every kind except 0 uses SharedContentSubtabModuleKt, so kind 1 and kind 9 behave the
      // same.
      switch(this.kind) {
      case 0:
         return NewSharedContentSubtabModuleKt.expandableHeaderLambda(this.viewModel);
      default:
         return SharedContentSubtabModuleKt.expandableHeaderLambda(this.viewModel);
      }
   }
}
