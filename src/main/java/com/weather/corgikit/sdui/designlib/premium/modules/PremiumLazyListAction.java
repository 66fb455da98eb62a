/*
 * Captures one LazyListState and reads it through one of three functions when invoked, so a single
 * class serves deferred list-state reads. Kind 0 reads the vertical videos list. Kind 1 and every
 * other value go to the dynamic sections readers, with the default branch doing the scroll-state
 * read.
 */
package com.weather.corgikit.sdui.designlib.premium.modules;

import androidx.compose.foundation.lazy.LazyListState;

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;

import kotlin.jvm.functions.Function0;

// Shared lambda class; kind selects which list-state reader runs.
public final class PremiumLazyListAction implements Function0 {
   public final int kind;
   public final LazyListState listState;

   public PremiumLazyListAction(LazyListState listState, int kind) {
      this.kind = kind;
      this.listState = listState;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return VerticalVideosKt.readVideosListState(this.listState);
      case 1:
         return DynamicSectionsLayoutPageModuleKt.readSectionsListState(this.listState);
      default:
         return DynamicSectionsLayoutPageModuleKt.readSectionsScrollState(this.listState);
      }
   }
}
