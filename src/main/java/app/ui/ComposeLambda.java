/*
 * Packs the arguments of one of three composable calls, into IconButtonKt, NavigationBarKt or
 * BasicTooltipKt, into a single class. The constructor used decides which call runs by setting
 * kind to 0, 1 or 2. The four receiver fields are typed Object so the same slots can hold
 * different things: a Modifier and styling objects, three Function2 values plus a Function0, or
 * popup, tooltip, scope and state objects. invoke casts those slots back to the types its branch
 * expects, then appends the composer and Integer it is handed.
 */
package app.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ComposeLambda implements Function2 {
   /**
    * Always 0, 1 or 2 from the constructors; invoke sends anything other than 0 or 1 to the
    * tooltip branch, and the receiver casts only succeed when kind matches the constructor that
    * filled the slots.
    */
   public final int kind;
   public final Object receiverA;
   public final Function0 onDismiss;
   public final boolean enabled;
   public final Object receiverB;
   public final Object receiverC;
   public final Object receiverD;
   public final Function2 content;
   public final int changedFlags;
   public ComposeLambda(
      Modifier modifier,
      Function0 onDismiss,
      boolean enabled,
      Shape shape,
      IconButtonColors colors,
      MutableInteractionSource interactionSource,
      Function2 content,
      int changedFlags
   ) {
      this.kind = 0;
      this.receiverA = modifier;
      this.onDismiss = onDismiss;
      this.enabled = enabled;
      this.receiverB = shape;
      this.receiverC = colors;
      this.receiverD = interactionSource;
      this.content = content;
      this.changedFlags = changedFlags;
   }
   /**
    * Stores the first, second and third Function2 in receiverA, receiverB and receiverC and a
    * Function0 in receiverD, matching the casts in case 1.
    */
   public ComposeLambda(
      Function2 content,
      Function2 receiverA,
      Function2 receiverB,
      Function2 receiverC,
      boolean enabled,
      Function0 onDismiss,
      Function0 receiverD,
      int changedFlags
   ) {
      this.kind = 1;
      this.content = content;
      this.receiverA = receiverA;
      this.receiverB = receiverB;
      this.receiverC = receiverC;
      this.enabled = enabled;
      this.onDismiss = onDismiss;
      this.receiverD = receiverD;
      this.changedFlags = changedFlags;
   }
   /**
    * Puts the popup position provider, tooltip state, coroutine scope and mutable state into the
    * four receiver slots in that order, which is the order the default branch reads them back.
    */
   public ComposeLambda(
      PopupPositionProvider receiverA,
      TooltipState receiverB,
      Function0 onDismiss,
      CoroutineScope receiverC,
      boolean enabled,
      MutableState receiverD,
      Function2 content,
      int changedFlags
   ) {
      this.kind = 2;
      this.receiverA = receiverA;
      this.receiverB = receiverB;
      this.onDismiss = onDismiss;
      this.receiverC = receiverC;
      this.enabled = enabled;
      this.receiverD = receiverD;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
         case 0:{
            Modifier modifier = (Modifier)this.receiverA;
            Shape shape = (Shape)this.receiverB;
            IconButtonColors colors = (IconButtonColors)this.receiverC;
            MutableInteractionSource interactionSource = (MutableInteractionSource)this.receiverD;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // onDismiss goes in the second position, between the modifier and the enabled flag.
            return IconButtonKt.b(
               modifier, this.onDismiss, this.enabled, shape, colors, interactionSource, this.content, this.changedFlags, composer, changed
            );
         }
         case 1:{
            Function2 first = (Function2)this.receiverA;
            Function2 second = (Function2)this.receiverB;
            Function2 third = (Function2)this.receiverC;
            Function0 action = (Function0)this.receiverD;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // content goes first here, ahead of the three Function2 receivers, while onDismiss and
            // the Function0 from receiverD follow the enabled flag.
            return NavigationBarKt.f(
               this.content, first, second, third, this.enabled, this.onDismiss, action, this.changedFlags, composer, changed
            );
         }
         default:{
            PopupPositionProvider positionProvider = (PopupPositionProvider)this.receiverA;
            TooltipState tooltipState = (TooltipState)this.receiverB;
            CoroutineScope scope = (CoroutineScope)this.receiverC;
            MutableState mutableState = (MutableState)this.receiverD;
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return BasicTooltipKt.b(
               positionProvider, tooltipState, this.onDismiss, scope, this.enabled, mutableState, this.content, this.changedFlags, composer, changed
            );
         }
      }
   }
}
