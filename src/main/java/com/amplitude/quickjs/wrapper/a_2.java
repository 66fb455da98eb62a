package com.amplitude.quickjs.wrapper;

import com.amplitude.android.engagement.bridge.NativeBridge;

import kotlin.jvm.functions.Function1;

/**
 * Exposes a host callback as a {@link JSCallFunction}: kind 0 forwards to a
 * {@link QuickJSContext.Console}, any other kind to a Kotlin {@link Function1} through {@link NativeBridge}.
 */
public final class a_2 implements JSCallFunction {
  public final int a;
  public final Object b;

  public a_2(Object target, int kind) {
    this.a = kind;
    this.b = target;
  }

  @Override
  public Object call(Object[] args) {
    // The target's type is checked only here. Kind 0 needs a Console and any other kind needs a
    // Function1, or the cast throws ClassCastException.
    switch (a) {
      case 0:
        return QuickJSContext.a((QuickJSContext.Console) b, args);
      default:
        return NativeBridge.a((Function1) b, args);
    }
  }
}
