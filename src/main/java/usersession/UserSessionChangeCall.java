/*
 * Binds a UserSessionChangeHandler to a Function0 and returns the result of the call it makes.
 * Selectors 0, 1 and 2 call UserSessionChangeHandler.f, a and b in turn, and any other value calls
 * d.
 */
package usersession;

import com.moengage.inapp.internal.usersession.UserSessionChangeHandler;

import kotlin.jvm.functions.Function0;

public final class UserSessionChangeCall implements Function0 {

  public final int selector;

  public final UserSessionChangeHandler handler;

  public UserSessionChangeCall(UserSessionChangeHandler userSessionChangeHandler, int i) {
    this.selector = i;
    this.handler = userSessionChangeHandler;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.selector) {
      case 0:
        return UserSessionChangeHandler.f(this.handler);
      case 1:
        return UserSessionChangeHandler.a(this.handler);
      case 2:
        return UserSessionChangeHandler.b(this.handler);
      // Selector 3, negative values and anything above 3 all call d.
      default:
        return UserSessionChangeHandler.d(this.handler);
    }
  }
}
