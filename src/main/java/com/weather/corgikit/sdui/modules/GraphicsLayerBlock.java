/*
 * Captures a PullToRefreshViewModel and a float and applies them to a GraphicsLayerScope through
 * one of four layer helpers. Two come from the subtab module, one from the main experience module
 * and one from the routines layout. Kind, set once at construction, decides which helper runs.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.weather.corgikit.sdui.rendernodes.NewMainExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesScreenLayoutKt;
import com.weather.corgikit.view.PullToRefreshViewModel;

import kotlin.jvm.functions.Function1;

public final class GraphicsLayerBlock implements Function1 {
   // selects which lambda body invoke() runs
   public final int kind;
   /**
    * The same view model and float reach whichever helper runs; this class does not read either
    * itself.
    */
   public final PullToRefreshViewModel viewModel;
   public final float value;

   public GraphicsLayerBlock(PullToRefreshViewModel viewModel, float value, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.value = value;
   }

   @Override
   public final Object invoke(Object p1) {
      // Kind 3, any value above it and any negative value go to the routines helper.
      switch(this.kind) {
      case 0:
         return NewSharedContentSubtabModuleKt.headerLayerLambda(this.viewModel, this.value, (GraphicsLayerScope)p1);
      case 1:
         return NewSharedContentSubtabModuleKt.contentLayerLambda(this.viewModel, this.value, (GraphicsLayerScope)p1);
      case 2:
         return NewMainExperienceModuleKt.pullToRefreshLayerLambda(this.viewModel, this.value, (GraphicsLayerScope)p1);
      default:
         return RoutinesScreenLayoutKt.pullToRefreshLayerLambda(this.viewModel, this.value, (GraphicsLayerScope)p1);
      }
   }
}
