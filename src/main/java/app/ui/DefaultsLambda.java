/*
 * Turns one of many no-argument static calls into a Function0, picking the call by the kind number
 * given at construction. Kinds 0 to 2 and 7 reach Compose Material functions, kinds 3 to 6 reach
 * observer companion objects, and kinds 8 to 28 reach a set of short-named classes. Any other
 * value, including negatives and numbers above 28, falls to Ol.d. Most branches return the
 * callee's result directly.
 */
package app.ui;

import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.RippleKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;

import com.inmobi.media.Ba;
import com.inmobi.media.Ej;
import com.inmobi.media.G0;
import com.inmobi.media.If;
import com.inmobi.media.K4;
import com.inmobi.media.Ld;
import com.inmobi.media.Ll;
import com.inmobi.media.O6;
import com.inmobi.media.Ol;
import com.moengage.firebase.internal.observer.FcmStateObserver;
import com.moengage.firebase.internal.observer.GlobalFcmStateObserver;

import kotlin.jvm.functions.Function0;

public final class DefaultsLambda implements Function0 {
   /**
    * Fixed at construction with no validation, so any int is accepted and unmatched values take
    * the default branch.
    */
   public final int kind;
   public DefaultsLambda(int kind) {
      this.kind = kind;
   }

   public final Object invoke() {
      // Only kinds 2 and 10 go through this local: their callees return a primitive boolean, which
      // breaks out of the switch and is boxed to Boolean at the final return.
      boolean flag;
      switch(this.kind) {
      case 0:
         return ModalBottomSheet_androidKt.a();
      case 1:
         return RippleKt.a();
      case 2:
         flag = TopAppBarDefaults.a();
         break;
      case 3:
         return FcmStateObserver.Companion.a();
      case 4:
         return GlobalFcmStateObserver.Companion.b();
      case 5:
         return GlobalFcmStateObserver.Companion.c();
      case 6:
         return GlobalFcmStateObserver.Companion.a();
      case 7:
         return AccessibilityServiceStateProvider_androidKt.d();
      case 8:
         return Ba.b();
      case 9:
         return Ej.f();
      case 10:
         flag = Ej.A();
         break;
      case 11:
         return Ej.C();
      case 12:
         return G0.a();
      case 13:
         return G0.b();
      case 14:
         return If.a();
      case 15:
         return If.e();
      case 16:
         return If.d();
      case 17:
         return If.i();
      case 18:
         return If.b();
      case 19:
         return If.c();
      case 20:
         return If.f();
      case 21:
         return If.g();
      case 22:
         return If.h();
      case 23:
         return K4.a();
      case 24:
         return Ld.a();
      case 25:
         return Ll.a();
      case 26:
         return O6.a();
      case 27:
         return Ol.c();
      case 28:
         return Ol.b();
      default:
         return Ol.d();
      }

      return flag;
   }
}
