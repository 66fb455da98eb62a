/*
 * Holds a MessageProperties and two int values and forwards them through Function2 to the title,
 * body or icon restart function in InlineMessagesKt, chosen by selector. Here the selector is a
 * constructor argument: 0 gives title, 1 gives body, and any other value gives icon.
 */
package messaging;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.messaging.elements.InlineMessagesKt;
import com.weather.corgikit.sdui.designlib.messaging.elements.MessageProperties;

import kotlin.jvm.functions.Function2;

public final class InlineMessagesComposableThunk implements Function2 {

  public final int selector;

  public final MessageProperties properties;

  public final int firstFlags;

  public final int secondFlags;

  /**
   * The selector comes last, after both int values. For example, (props, a, b, 2) later calls
   * messageIconRestart(props, a, b, composer, changed).
   */
  public InlineMessagesComposableThunk(MessageProperties messageProperties, int firstFlags, int secondFlags, int selector) {
    this.selector = selector;
    this.properties = messageProperties;
    this.firstFlags = firstFlags;
    this.secondFlags = secondFlags;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object composerArg, Object changedArg) {
    int selector = this.selector;
    // Casting once before the switch serves all three branches. A null changedArg throws
    // NullPointerException on unboxing, whichever branch would have run.
    Composer composer = (Composer) composerArg;
    int intValue = (Integer) changedArg;
    switch (selector) {
      case 0:
        return InlineMessagesKt.messageTitleRestart(this.properties, this.firstFlags, this.secondFlags, composer, intValue);
      case 1:
        return InlineMessagesKt.messageBodyRestart(this.properties, this.firstFlags, this.secondFlags, composer, intValue);
      default:
        return InlineMessagesKt.messageIconRestart(this.properties, this.firstFlags, this.secondFlags, composer, intValue);
    }
  }
}
