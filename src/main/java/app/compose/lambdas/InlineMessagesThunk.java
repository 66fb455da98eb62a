/*
 * A zero-argument function bound to one MessageProperties. On each invoke it forwards those
 * properties to InlineMessagesKt's primary, secondary or trailing action handler and returns the
 * result. Kind 0 selects primary, kind 1 secondary, and any other value trailing.
 */
package app.compose.lambdas;

import com.weather.corgikit.sdui.designlib.messaging.elements.InlineMessagesKt;
import com.weather.corgikit.sdui.designlib.messaging.elements.MessageProperties;

import kotlin.jvm.functions.Function0;

public final class InlineMessagesThunk implements Function0 {
   public final int kind;
   public final MessageProperties properties;

   public InlineMessagesThunk(MessageProperties properties, int kind) {
      this.kind = kind;
      this.properties = properties;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return InlineMessagesKt.invokePrimaryAction(this.properties);
         case 1:
            return InlineMessagesKt.invokeSecondaryAction(this.properties);
         default:
            return InlineMessagesKt.invokeTrailingAction(this.properties);
      }
   }
}
