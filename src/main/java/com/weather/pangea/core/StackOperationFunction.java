/*
 * Binds a Stack so that a single-argument call reaches one of its two handlers, one taking a
 * String and one an index.
 */
package com.weather.pangea.core;

import kotlin.jvm.functions.Function1;

// Shared function object; classId selects which lambda body runs.
public final class StackOperationFunction implements Function1 {
   public final int classId;
   public final Stack stack;

   public StackOperationFunction(Stack stack, int classId) {
      this.classId = classId;
      this.stack = stack;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.classId) {
         case 0:
            return Stack.onString(this.stack, (String)value);
         default:
            // Unboxing throws NullPointerException on null and ClassCastException on a non-Integer
            // value.
            int index = (Integer)value;
            return Stack.onIndex(this.stack, index);
      }
   }
}
