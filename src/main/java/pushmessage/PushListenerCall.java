/*
 * Wraps a PushMessageListener as a Function0 whose invoke() calls one of eight static
 * PushMessageListener methods with it, chosen by selector. Values 0 to 6 each map to a fixed
 * method, and any other value calls PushMessageListener.h.
 */
package pushmessage;

import com.moengage.pushbase.push.PushMessageListener;

import kotlin.jvm.functions.Function0;

public final class PushListenerCall implements Function0 {

  public final int selector;

  public final PushMessageListener listener;

  /**
   * The listener is the only captured state and is passed unchanged to the selected method; for
   * example, selector 4 calls PushMessageListener.a(listener).
   */
  public PushListenerCall(PushMessageListener pushMessageListener, int i) {
    this.selector = i;
    this.listener = pushMessageListener;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.selector) {
      case 0:
        return PushMessageListener.g(this.listener);
      case 1:
        return PushMessageListener.d(this.listener);
      case 2:
        return PushMessageListener.i(this.listener);
      case 3:
        return PushMessageListener.e(this.listener);
      case 4:
        return PushMessageListener.a(this.listener);
      case 5:
        return PushMessageListener.k(this.listener);
      case 6:
        return PushMessageListener.j(this.listener);
      default:
        return PushMessageListener.h(this.listener);
    }
  }
}
