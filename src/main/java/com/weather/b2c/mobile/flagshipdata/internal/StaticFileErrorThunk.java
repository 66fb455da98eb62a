/*
 * Defers building an error message for a captured exception until the thunk is invoked. The
 * message builder is chosen by kind: one for HTTP failures, one for serialization failures, and
 * one for any other request failure.
 */
package com.weather.b2c.mobile.flagshipdata.internal;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.SerializationException;

/// Zero-arg `Function0` adapter that builds a message for the captured exception, chosen by `kind`.
public final class StaticFileErrorThunk implements Function0 {
   public final int kind;

   public final Exception subject;

   public StaticFileErrorThunk(Exception subject, int kind) {
      this.kind = kind;
      this.subject = subject;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 and 1 cast subject to a narrower exception type and throw ClassCastException if it
      // does not match. The default branch accepts any Exception.
      switch(this.kind) {
      case 0:
         return StaticFileSource.httpErrorMessage((StaticFileHttpException)this.subject);
      case 1:
         return StaticFileSource.parseErrorMessage((SerializationException)this.subject);
      default:
         return StaticFileSource.requestErrorMessage(this.subject);
      }
   }
}
