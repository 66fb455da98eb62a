/*
 * Wraps an ActionNotifier as a Function0 and returns the result of the call it makes. For selector
 * 0 that call is ActionNotifier.j with the notifier; for every other selector it is
 * ActionNotifier.l.
 */
package notifier;

import com.moengage.core.internal.notifier.action.ActionNotifier;

import kotlin.jvm.functions.Function0;

public final class ActionNotifierThunk implements Function0 {

  public final int selector;

  public final ActionNotifier notifier;

  public ActionNotifierThunk(ActionNotifier actionNotifier, int i) {
    this.selector = i;
    this.notifier = actionNotifier;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.selector) {
      case 0:
        return ActionNotifier.j(this.notifier);
      default:
        return ActionNotifier.l(this.notifier);
    }
  }
}
