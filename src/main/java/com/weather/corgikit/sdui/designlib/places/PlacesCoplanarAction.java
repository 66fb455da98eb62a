/*
 * Builds a no-argument click callback from one of two capture shapes, and each shape has its own
 * constructor that fixes kind. Kind 0 stores a click delegate and a coroutine scope, and kind 1
 * stores an action and a callback. Both carry one boolean, which is forwarded unchanged.
 */
package com.weather.corgikit.sdui.designlib.places;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

// Shared lambda class; kind selects which click handler runs.
public final class PlacesCoplanarAction implements Function0 {
   public final int kind;
   public final Object target;
   public final Object context;
   public final boolean flag;

   public PlacesCoplanarAction(LocationCoplanarClickDelegateImpl target, CoroutineScope context, boolean flag) {
      this.kind = 0;
      this.target = target;
      this.context = context;
      this.flag = flag;
   }

   /**
    * Takes flag first, unlike the other constructor, but the fields are assigned by name, so
    * invoke reads them the same way.
    */
   public PlacesCoplanarAction(boolean flag, Function0 target, Function1 context) {
      this.kind = 1;
      this.flag = flag;
      this.target = target;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return LocationCoplanarClickDelegateImpl$onCoplanarClicked$1.handleCoplanarClick((LocationCoplanarClickDelegateImpl)this.target, (CoroutineScope)this.context, this.flag);
      default:
         Function0 action = (Function0)this.target;
         Function1 callback = (Function1)this.context;
         return ListCardOnGoingNotificationKt.onNotificationCardClick(this.flag, action, callback);
      }
   }
}
