/*
 * Binds a CollapsibleHeaderScrollConnection to a no-argument callable that returns the result of
 * one of three NewSharedContentSubtabModuleKt helpers, picked by kind.
 */
package com.weather.corgikit.sdui.modules;

import kotlin.jvm.functions.Function0;

public final class ScrollConnectionThunk implements Function0 {
   // selects which lambda body invoke() runs
   public final int kind;
   public final CollapsibleHeaderScrollConnection connection;

   public ScrollConnectionThunk(CollapsibleHeaderScrollConnection connection, int kind) {
      this.kind = kind;
      this.connection = connection;
   }

   @Override
   public final Object invoke() {
      // Nothing is cached: each invoke calls the chosen helper again with the stored connection.
      switch(this.kind) {
      case 0:
         return NewSharedContentSubtabModuleKt.connectionOffsetLambda(this.connection);
      case 1:
         return NewSharedContentSubtabModuleKt.connectionHeightLambda(this.connection);
      // Any kind other than 0 or 1 goes to the progress helper.
      default:
         return NewSharedContentSubtabModuleKt.connectionProgressLambda(this.connection);
      }
   }
}
