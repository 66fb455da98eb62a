/*
 * Wraps a draggable list state and a MutableState in a no-argument callback that either updates or
 * resets the drag state. Both branches receive the same two captured objects, so kind is the only
 * thing that changes the behaviour.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.MutableState;

import com.weather.util.ui.compose.DraggableLazyListState;

import kotlin.jvm.functions.Function0;

// Shared lambda class; kind selects which drag-list callback runs.
public final class PlacesLazyListToggleAction implements Function0 {
   public final int kind;
   public final DraggableLazyListState listState;
   public final MutableState state;

   public PlacesLazyListToggleAction(DraggableLazyListState listState, MutableState state, int kind) {
      this.kind = kind;
      this.listState = listState;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Kind 0 updates, and every other kind resets.
      switch(this.kind) {
      case 0:
         return EditPlacesKt$EditPlacesScreen$3$1.updateDraggableListState(this.listState, this.state);
      default:
         return EditPlacesKt$EditPlacesScreen$3$1.resetDraggableListState(this.listState, this.state);
      }
   }
}
