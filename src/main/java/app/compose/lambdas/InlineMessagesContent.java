/*
 * A two-argument function that captures message properties, a resource provider and two ints.
 * invoke(composer, n) calls InlineMessagesKt.messageContent or defaultMessageContent with the
 * captured values, then the Composer, then n. No constructor takes kind as a parameter: the
 * parameter order chooses it, with properties first giving 0 and resource provider first giving 1.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.messaging.elements.InlineMessagesKt;
import com.weather.corgikit.sdui.designlib.messaging.elements.MessageProperties;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class InlineMessagesContent implements Function2 {
   public final int kind;
   public final MessageProperties properties;
   public final ResourceProvider resourceProvider;
   public final int changed;
   public final int defaults;

   public InlineMessagesContent(MessageProperties messageProperties, ResourceProvider resourceProvider, int changed, int defaults) {
      this.kind = 0;
      this.properties = messageProperties;
      this.resourceProvider = resourceProvider;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      switch (this.kind) {
         case 0:
            // p1 goes through Number.intValue(), so any boxed number is accepted and a Long or
            // Double is narrowed to int; a null p1 throws NullPointerException.
            return InlineMessagesKt.messageContent(this.properties, this.resourceProvider, this.changed, this.defaults, (Composer)p0, ((Number)p1).intValue());
         default:
            return InlineMessagesKt.defaultMessageContent(this.properties, this.resourceProvider, this.changed, this.defaults, (Composer)p0, ((Number)p1).intValue());
      }
   }

   public InlineMessagesContent(ResourceProvider resourceProvider, MessageProperties messageProperties, int changed, int defaults) {
      this.kind = 1;
      this.resourceProvider = resourceProvider;
      this.properties = messageProperties;
      this.changed = changed;
      this.defaults = defaults;
   }
}
