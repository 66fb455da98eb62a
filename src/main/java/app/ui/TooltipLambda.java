/*
 * Captures the full argument list of a tooltip call and replays it when invoked with a composer
 * and Integer. The two constructors differ in the tooltip content type. Kind 0 takes a Function3
 * and forwards to TooltipKt.a; kind 1 takes a Function2 and forwards to BasicTooltipKt.f. Because
 * tooltipContent is typed as the common kotlin.Function supertype, one field holds either, and
 * invoke casts it back according to kind.
 */
package app.ui;

import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TooltipLambda implements Function2 {
   public final int kind;
   public final PopupPositionProvider positionProvider;
   public final Function2 content;
   public final TooltipState state;
   public final Modifier modifier;
   public final Function0 onDismiss;
   public final boolean enabled;
   public final boolean persistent;
   public final boolean focusable;
   /**
    * Holds a Function3 when kind is 0 and a Function2 otherwise; the cast in invoke throws
    * ClassCastException if the two get out of step.
    */
   public final Function tooltipContent;
   public final int changedFlags;
   public final int changedFlags1;
   public TooltipLambda(
      PopupPositionProvider positionProvider,
      Function3 tooltipContent,
      TooltipState state,
      Modifier modifier,
      Function0 onDismiss,
      boolean enabled,
      boolean persistent,
      boolean focusable,
      Function2 content,
      int changedFlags1,
      int changedFlags
   ) {
      this.kind = 0;
      this.positionProvider = positionProvider;
      this.tooltipContent = tooltipContent;
      this.state = state;
      this.modifier = modifier;
      this.onDismiss = onDismiss;
      this.enabled = enabled;
      this.persistent = persistent;
      this.focusable = focusable;
      this.content = content;
      // The tenth argument is stored in changedFlags and the eleventh in changedFlags1, crossed
      // relative to the parameter names; invoke passes changedFlags first.
      this.changedFlags = changedFlags1;
      this.changedFlags1 = changedFlags;
   }
   public TooltipLambda(
      PopupPositionProvider positionProvider,
      Function2 content,
      TooltipState state,
      Modifier modifier,
      Function0 onDismiss,
      boolean enabled,
      boolean persistent,
      boolean focusable,
      Function2 tooltipContent,
      int changedFlags1,
      int changedFlags
   ) {
      // Receives main content second and tooltip content ninth, the reverse of the kind 0
      // constructor, which takes tooltip content second.
      this.kind = 1;
      this.positionProvider = positionProvider;
      this.content = content;
      this.state = state;
      this.modifier = modifier;
      this.onDismiss = onDismiss;
      this.enabled = enabled;
      this.persistent = persistent;
      this.focusable = focusable;
      this.tooltipContent = tooltipContent;
      this.changedFlags = changedFlags1;
      this.changedFlags1 = changedFlags;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
         case 0:{
            Function3 tooltip = (Function3)this.tooltipContent;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // Tooltip content is the second argument and the main content the ninth, just before
            // the two flag ints.
            return TooltipKt.a(
               this.positionProvider,
               tooltip,
               this.state,
               this.modifier,
               this.onDismiss,
               this.enabled,
               this.persistent,
               this.focusable,
               this.content,
               this.changedFlags,
               this.changedFlags1,
               composer,
               changed
            );
         }
         default:{
            Function2 tooltip = (Function2)this.tooltipContent;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // Here the order flips: main content is second and the Function2 tooltip content
            // ninth, matching the kind 1 constructor's parameter order.
            return BasicTooltipKt.f(
               this.positionProvider,
               this.content,
               this.state,
               this.modifier,
               this.onDismiss,
               this.enabled,
               this.persistent,
               this.focusable,
               tooltip,
               this.changedFlags,
               this.changedFlags1,
               composer,
               changed
            );
         }
      }
   }
}
