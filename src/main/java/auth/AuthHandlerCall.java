/*
 * Wraps an AuthenticationHandler in a no-argument Kotlin Function0. Its invoke() forwards to one
 * of ten static AuthenticationHandler methods and returns that method's result. The selector fixed
 * at construction picks the method, so one class serves as several callbacks and the caller's
 * integer decides which one runs.
 */
package auth;

import com.moengage.core.internal.authorization.AuthenticationHandler;

import kotlin.jvm.functions.Function0;

public final class AuthHandlerCall implements Function0 {

  // Picks which handler callback invoke() runs.
  public final int selector;

  /**
   * Passed as the sole argument to whichever static method invoke() picks. It is stored as given,
   * with no null check here.
   */
  public final AuthenticationHandler handler;

  public AuthHandlerCall(AuthenticationHandler handler, int i) {
    this.selector = i;
    this.handler = handler;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.selector) {
      case 0:
        // Case numbers do not follow method-name order; for example, selector 0 calls i and
        // selector 8 calls e.
        return AuthenticationHandler.i(this.handler);
      case 1:
        return AuthenticationHandler.c(this.handler);
      case 2:
        return AuthenticationHandler.g(this.handler);
      case 3:
        return AuthenticationHandler.k(this.handler);
      case 4:
        return AuthenticationHandler.f(this.handler);
      case 5:
        return AuthenticationHandler.h(this.handler);
      case 6:
        return AuthenticationHandler.j(this.handler);
      case 7:
        return AuthenticationHandler.m(this.handler);
      case 8:
        return AuthenticationHandler.e(this.handler);
      // Any selector outside 0 to 8, including negative values, falls through to
      // AuthenticationHandler.a. An unexpected selector therefore runs that method rather than
      // failing.
      default:
        return AuthenticationHandler.a(this.handler);
    }
  }
}
