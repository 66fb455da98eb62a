/*
 * Captures the arguments of an inline-message composable so it can be invoked later as a Function2
 * that takes a Composer and an Integer. invoke() casts its two arguments and passes them, after
 * the four captured values, to InlineMessagesKt.inlineMessageRestart or
 * inlineMessageContentRestart. The constructor used fixes which one runs, because each overload
 * sets selector to a different constant.
 */
package messaging;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.messaging.elements.InlineMessagesKt;
import com.weather.corgikit.sdui.designlib.messaging.elements.MessageProperties;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class InlineMessagesComposable implements Function2 {

  // Set by the chosen constructor: 0 for the properties-first one, 1 for the other.
  public final int selector;

  public final MessageProperties properties;

  /**
   * Passed through unchanged as the third argument to the target. The current change value arrives
   * separately as invoke's second argument.
   */
  public final int changed;

  public final int flags;

  public final ResourceProvider resourceProvider;

  public InlineMessagesComposable(MessageProperties messageProperties, ResourceProvider resourceProvider, int changed, int flags) {
    this.selector = 0;
    this.properties = messageProperties;
    this.resourceProvider = resourceProvider;
    this.changed = changed;
    this.flags = flags;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.selector) {
      case 0:
        Composer composer = (Composer) composerArg;
        // Unboxing assumes changedArg is a non-null Integer. A null throws NullPointerException
        // and another type throws ClassCastException, both before the target is called.
        int intValue = (Integer) changedArg;
        return InlineMessagesKt.inlineMessageRestart(this.properties, this.resourceProvider, this.changed, this.flags, composer, intValue);
      default:
        Composer composer2 = (Composer) composerArg;
        int intValue2 = (Integer) changedArg;
        return InlineMessagesKt.inlineMessageContentRestart(this.properties, this.resourceProvider, this.changed, this.flags, composer2, intValue2);
    }
  }

  /**
   * The swapped order of the first two parameters is the only thing that distinguishes this
   * overload. Both constructors fill the same fields, so only selector differs.
   */
  public InlineMessagesComposable(ResourceProvider resourceProvider, MessageProperties messageProperties, int changed, int flags) {
    this.selector = 1;
    this.resourceProvider = resourceProvider;
    this.properties = messageProperties;
    this.changed = changed;
    this.flags = flags;
  }
}
