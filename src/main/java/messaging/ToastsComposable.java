/*
 * Captures the SnackbarHostState, ToastProperties, dismiss callback and two int values of a toast
 * composable, then replays them through Function2.invoke with a Composer and an Integer. Selector
 * 0 forwards to ToastsKt.toastHostRestart and every other value forwards to toastContentRestart.
 * Both targets receive the same argument list.
 */
package messaging;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToastsComposable implements Function2 {

  public final int selector;

  public final SnackbarHostState state;

  public final ToastProperties properties;

  /**
   * Handed to the target function unchanged; invoke() never calls it directly.
   */
  public final Function0 onDismiss;

  public final int changed;

  public final int flags;

  public ToastsComposable(SnackbarHostState snackbarHostState, ToastProperties toastProperties, Function0 function0, int changed, int flags, int selector) {
    this.selector = selector;
    this.state = snackbarHostState;
    this.properties = toastProperties;
    this.onDismiss = function0;
    this.changed = changed;
    this.flags = flags;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.selector) {
      // Each branch declares its own block so the local names composer and intValue can repeat
      // without clashing.
      case 0:
        {
          Composer composer = (Composer) composerArg;
          int intValue = (Integer) changedArg;
          return ToastsKt.toastHostRestart(this.state, this.properties, this.onDismiss, this.changed, this.flags, composer, intValue);
        }
      default:
        {
          Composer composer = (Composer) composerArg;
          // Unboxing throws NullPointerException if changedArg is null, before the toast function
          // is reached.
          int intValue = (Integer) changedArg;
          return ToastsKt.toastContentRestart(this.state, this.properties, this.onDismiss, this.changed, this.flags, composer, intValue);
        }
    }
  }
}
