/*
 * A two-argument function that captures a SnackbarHostState, ToastProperties, a Function0 and two
 * ints. invoke(composer, n) passes them, followed by the Composer and n.intValue(), to
 * ToastsKt.feedbackToast for kind 0 or to updateInformationalToast for any other kind.
 */
package app.compose.lambdas;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToastContent implements Function2 {
   public final int kind;
   public final SnackbarHostState hostState;
   public final ToastProperties properties;
   /**
    * Handed to the toast method as it is; this class never calls it.
    */
   public final Function0 action;
   public final int changed;
   public final int defaults;

   public ToastContent(SnackbarHostState snackbarHostState, ToastProperties toastProperties, Function0 function0, int changed, int defaults, int kind) {
      this.kind = kind;
      this.hostState = snackbarHostState;
      this.properties = toastProperties;
      this.action = function0;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      switch (this.kind) {
         case 0:
            // A null p1 throws NullPointerException at intValue() before the toast method runs.
            return ToastsKt.feedbackToast(this.hostState, this.properties, this.action, this.changed, this.defaults, (Composer)p0, ((Number)p1).intValue());
         default:
            return ToastsKt.updateInformationalToast(this.hostState, this.properties, this.action, this.changed, this.defaults, (Composer)p0, ((Number)p1).intValue());
      }
   }
}
