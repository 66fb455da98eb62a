/*
 * Packs thirty unrelated one-argument callbacks into a single Function1. The constructor stores a
 * receiver and a selector. invoke() casts both the receiver and its argument to the types the
 * selected static method expects, then returns that method's result. The receiver's type is
 * therefore tied to the selector, and the caller must keep the two consistent. Targets include
 * action and state notifiers, Compose Material 3 and UI internals, a geofence controller, classes
 * from one media package, a socket and an HTTP client.
 */
package notifier;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.IndicatorLineNode;
import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.material3.internal.ChildSemanticsNode;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.inmobi.media.B6;
import com.inmobi.media.Ej;
import com.inmobi.media.Hg;
import com.inmobi.media.Kb;
import com.inmobi.media.Of;
import com.inmobi.media.S5;
import com.inmobi.media.U7;
import com.inmobi.media.X;
import com.inmobi.media.a0_2;
import com.inmobi.media.df;
import com.inmobi.media.f3;
import com.inmobi.media.hc_2;
import com.inmobi.media.hg;
import com.inmobi.media.ib_2;
import com.inmobi.media.ic;
import com.inmobi.media.r6_2;
import com.inmobi.media.rm;
import com.inmobi.media.t2;
import com.inmobi.media.ub_2;
import com.inmobi.media.uf;
import com.inmobi.media.v6_2;
import com.inmobi.media.w6;
import com.inmobi.media.xd_2;
import com.moengage.core.internal.collection.Data;
import com.moengage.core.internal.model.Attribute;
import com.moengage.core.internal.model.Event;
import com.moengage.core.internal.model.analytics.UserSession;
import com.moengage.core.internal.notifier.action.ActionNotifier;
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateNotifier;
import com.moengage.core.internal.notifier.userstate.UserStateNotifier;
import com.moengage.geofence.internal.GeofenceController;

import io.ktor.client.HttpClient;
import io.ktor.network.sockets.SocketBase;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class NotifierCall implements Function1 {

  // Picks which callback invoke() runs; the receiver's type depends on it.
  public final int selector;

  /**
   * Declared as Object because its real type varies by selector; for example, an Event for 0, a
   * GeofenceController for 11, or an int array for 27.
   */
  public final Object receiver;

  public NotifierCall(Object obj, int i) {
    this.selector = i;
    this.receiver = obj;
  }

  /**
   * A mismatch between selector and receiver or argument type shows up only here, as a
   * ClassCastException at the cast in the branch taken.
   */
  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object message) {
    switch (this.selector) {
      case 0:
        return ActionNotifier.k((Event) this.receiver, (Data) message);
      case 1:
        return ActionNotifier.h((Attribute) this.receiver, (Data) message);
      case 2:
        return DatePickerKt.h((Pair) this.receiver, (SemanticsPropertyReceiver) message);
      case 3:
        return DefaultSingleRowTopAppBarOverride.b((SingleRowTopAppBarOverrideScope) this.receiver, (Float) message);
      case 4:
        return DefaultTwoRowsTopAppBarOverride.a((TwoRowsTopAppBarOverrideScope) this.receiver, (Float) message);
      case 5:
        return IndicatorLineNode.a((IndicatorLineNode) this.receiver, (CacheDrawScope) message);
      case 6:
        return TooltipKt.c((TooltipScope) this.receiver, (MeasureScope) message);
      case 7:
        return SdkTrackingStateNotifier.i((SdkTrackingStateNotifier) this.receiver, (Data) message);
      case 8:
        return BasicTooltipKt.g((TooltipState) this.receiver, (DisposableEffectScope) message);
      case 9:
        return ChildSemanticsNode.a((SemanticsPropertyReceiver) this.receiver, (TraversableNode) message);
      case 10:
        return UserStateNotifier.k((UserSession) this.receiver, (Data) message);
      case 11:
        // Case 11 casts the argument to Void, which can only be null, so any non-null message
        // fails the cast.
        return GeofenceController.b((GeofenceController) this.receiver, (Void) message);
      case 12:
        // Case 12 unboxes the argument, so a null message throws NullPointerException instead of
        // reaching Ej.a.
        return Ej.a((Ej) this.receiver, ((Boolean) message).booleanValue());
      case 13:
        return Kb.a((Kb) this.receiver, (f3) message);
      case 14:
        return S5.a((S5) this.receiver, (Throwable) message);
      case 15:
        // The receiver's cast type need not match the class that owns the method. Here case 15
        // casts to Hg yet calls U7.a, and cases 17, 18 and 27 do the same. Check the cast, not the
        // method owner, when choosing a receiver.
        return U7.a((Hg) this.receiver, (Ej) message);
      case 16:
        return a0_2.a((a0_2) this.receiver, (X) message);
      case 17:
        return df.a((uf) this.receiver, (Short) message);
      case 18:
        return hc_2.a((ic) this.receiver, (X) message);
      case 19:
        return hg.a((hg) this.receiver, (Throwable) message);
      case 20:
        return ib_2.a((ib_2) this.receiver, (B6) message);
      case 21:
        return r6_2.a((r6_2) this.receiver, (JSONObject) message);
      case 22:
        return rm.a((rm) this.receiver, (f3) message);
      case 23:
        return t2.a((t2) this.receiver, (B6) message);
      case 24:
        return ub_2.a((ub_2) this.receiver, (Of) message);
      case 25:
        return v6_2.a((v6_2) this.receiver, (String) message);
      case 26:
        return w6.a((w6) this.receiver, (JSONObject) message);
      case 27:
        // Case 27 takes a primitive int array as its receiver rather than an object.
        return xd_2.a((int[]) this.receiver, (f3) message);
      case 28:
        return SocketBase.a((SocketBase) this.receiver, (Throwable) message);
      // Selector 29 and any value outside 0 to 28 take this branch, so the receiver must be an
      // HttpClient and the message a Throwable.
      default:
        return HttpClient.a((HttpClient) this.receiver, (Throwable) message);
    }
  }
}
