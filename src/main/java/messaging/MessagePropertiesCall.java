/*
 * Binds a MessageProperties to a no-argument Function0 that calls
 * InlineMessagesKt.inlineMessageAction, inlineMessageDismiss or inlineMessageClose with it.
 * Selector 0 picks the first, 1 the second, and anything else the third.
 */
package messaging;

import com.weather.corgikit.sdui.designlib.messaging.elements.InlineMessagesKt;
import com.weather.corgikit.sdui.designlib.messaging.elements.MessageProperties;

import kotlin.jvm.functions.Function0;

public final class MessagePropertiesCall implements Function0 {

  public final int selector;

  public final MessageProperties properties;

  public MessagePropertiesCall(MessageProperties messageProperties, int i) {
    this.selector = i;
    this.properties = messageProperties;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.selector) {
      case 0:
        return InlineMessagesKt.inlineMessageAction(this.properties);
      case 1:
        return InlineMessagesKt.inlineMessageDismiss(this.properties);
      // Every selector other than 0 and 1, negatives included, reaches inlineMessageClose.
      default:
        return InlineMessagesKt.inlineMessageClose(this.properties);
    }
  }
}
