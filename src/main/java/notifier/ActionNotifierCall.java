/*
 * Binds an ActionNotifier and a Data value into a Function0. invoke() passes both to
 * ActionNotifier.m when selector is 0 and to ActionNotifier.i for any other selector.
 */
package notifier;

import com.moengage.core.internal.collection.Data;
import com.moengage.core.internal.notifier.action.ActionNotifier;

import kotlin.jvm.functions.Function0;

public final class ActionNotifierCall implements Function0 {

  public final int selector;

  public final ActionNotifier notifier;

  public final Data data;

  /**
   * Both references are stored without checks, and the same pair is reused on every invoke() call.
   */
  public ActionNotifierCall(ActionNotifier actionNotifier, Data data, int i) {
    this.selector = i;
    this.notifier = actionNotifier;
    this.data = data;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.selector) {
      case 0:
        return ActionNotifier.m(this.notifier, this.data);
      default:
        return ActionNotifier.i(this.notifier, this.data);
    }
  }
}
