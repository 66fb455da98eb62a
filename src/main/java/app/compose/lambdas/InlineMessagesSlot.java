/*
 * A two-argument function that captures MessageProperties and two ints. invoke(composer, n) calls
 * InlineMessagesKt's informational, error or feedback message slot with the captured values, the
 * Composer, and n converted with intValue(). Kind 0 selects informational and kind 1 error; every
 * other value, negative ones included, selects feedback.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.messaging.elements.InlineMessagesKt;
import com.weather.corgikit.sdui.designlib.messaging.elements.MessageProperties;

import kotlin.jvm.functions.Function2;

public final class InlineMessagesSlot implements Function2 {
   public final int kind;
   public final MessageProperties properties;
   public final int changed;
   public final int defaults;

   /**
    * kind is the last parameter, after the two ints. Swapping it with changed or defaults compiles
    * without error, because all three are ints.
    */
   public InlineMessagesSlot(MessageProperties messageProperties, int changed, int defaults, int kind) {
      this.kind = kind;
      this.properties = messageProperties;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      switch (this.kind) {
         case 0:
            return InlineMessagesKt.informationalMessagesSlot(this.properties, this.changed, this.defaults, (Composer)p0, ((Number)p1).intValue());
         case 1:
            return InlineMessagesKt.errorMessageSlot(this.properties, this.changed, this.defaults, (Composer)p0, ((Number)p1).intValue());
         default:
            return InlineMessagesKt.feedbackMessageSlot(this.properties, this.changed, this.defaults, (Composer)p0, ((Number)p1).intValue());
      }
   }
}
