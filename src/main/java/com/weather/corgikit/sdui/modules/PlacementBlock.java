/*
 * Carries one Placeable and an integer offset into a placement callback. invoke receives a
 * Placeable.PlacementScope and hands the placeable, the offset and that scope to one of eight
 * helpers selected by kind. Six of them share the name placeAtOffset but belong to different
 * modules, so kind is the only thing telling them apart. Kind, placeable and offset are all fixed
 * when the block is built.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.ui.layout.Placeable;

import com.weather.corgikit.sdui.rendernodes.RadarModuleKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelDestinationEntryActionsKt;
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderKt;

import kotlin.jvm.functions.Function1;

public final class PlacementBlock implements Function1 {
   // selects which lambda body invoke() runs
   public final int kind;
   public final Placeable placeable;
   public final int offset;

   /**
    * Parameter order differs from field order: offset comes first, then kind, then placeable.
    * Swapping the two ints at a call site changes which helper runs without any error.
    */
   public PlacementBlock(int offset, int kind, Placeable placeable) {
      this.kind = kind;
      this.placeable = placeable;
      this.offset = offset;
   }

   @Override
   public final Object invoke(Object p1) {
      // Values 0 through 6 each select one branch; 7 and every other value take the default
      // AccessibilityUtilKt call.
      switch(this.kind) {
      case 0:
         // p1 is cast to Placeable.PlacementScope in every branch, so invoking with another type
         // throws ClassCastException.
         return NewSharedContentSubtabModuleKt.placeAtOffset(this.placeable, this.offset, (Placeable.PlacementScope)p1);
      case 1:
         return RadarModuleKt.placeAtOffset(this.placeable, this.offset, (Placeable.PlacementScope)p1);
      case 2:
         return CurrentConditionsHeaderModuleKt.placeAtOffset(this.placeable, this.offset, (Placeable.PlacementScope)p1);
      case 3:
         return HourlyListModuleKt.placeAtOffset(this.placeable, this.offset, (Placeable.PlacementScope)p1);
      case 4:
         return TravelDestinationEntryActionsKt.placeAtOffset(this.placeable, this.offset, (Placeable.PlacementScope)p1);
      case 5:
         return CurrentConditionsHeaderKt.placeAtOffset(this.placeable, this.offset, (Placeable.PlacementScope)p1);
      case 6:
         return AccessibilityUtilKt.e(this.placeable, this.offset, (Placeable.PlacementScope)p1);
      default:
         return AccessibilityUtilKt.b(this.placeable, this.offset, (Placeable.PlacementScope)p1);
      }
   }
}
