/*
 * Bundles everything needed to re-run an icon-button call: click handler, modifier, enabled flag,
 * colours, interaction source, shape, content and two int flags. The two constructors differ only
 * in whether shape comes before or after colors and interactionSource. Each constructor fixes
 * kind, which decides whether invoke forwards to IconButtonKt.e or IconButtonKt.c. The Composer
 * and Integer supplied at invoke time are appended after the captured values.
 */
package app.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonLambda implements Function2 {
   /**
    * Set only by the constructors: 0 from the one taking colors before shape, 1 from the one
    * taking shape first.
    */
   public final int kind;
   public final Function0 onClick;
   public final Modifier modifier;
   public final boolean enabled;
   public final IconButtonColors colors;
   public final MutableInteractionSource interactionSource;
   public final Shape shape;
   public final Function2 content;
   public final int changedFlags;
   public final int changedFlags1;

   public IconButtonLambda(
      Function0 onClick,
      Modifier modifier,
      boolean enabled,
      IconButtonColors colors,
      MutableInteractionSource interactionSource,
      Shape shape,
      Function2 content,
      int changedFlags1,
      int changedFlags
   ) {
      this.kind = 0;
      this.onClick = onClick;
      this.modifier = modifier;
      this.enabled = enabled;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.shape = shape;
      this.content = content;
      // The eighth argument is stored in changedFlags and the ninth in changedFlags1, so the
      // parameter names are crossed relative to the fields; invoke passes changedFlags first.
      this.changedFlags = changedFlags1;
      this.changedFlags1 = changedFlags;
   }
   public IconButtonLambda(
      Function0 onClick,
      Modifier modifier,
      boolean enabled,
      Shape shape,
      IconButtonColors colors,
      MutableInteractionSource interactionSource,
      Function2 content,
      int changedFlags1,
      int changedFlags
   ) {
      this.kind = 1;
      this.onClick = onClick;
      this.modifier = modifier;
      this.enabled = enabled;
      this.shape = shape;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.content = content;
      this.changedFlags = changedFlags1;
      this.changedFlags1 = changedFlags;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
         case 0:{
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return IconButtonKt.e(
               this.onClick,
               this.modifier,
               this.enabled,
               this.colors,
               this.interactionSource,
               this.shape,
               this.content,
               this.changedFlags,
               this.changedFlags1,
               composer,
               changed
            );
         }
         default:{
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // Although the kind 1 constructor receives shape before colors, this call passes
            // colors, interactionSource and shape in the same order as the kind 0 branch.
            return IconButtonKt.c(
               this.onClick,
               this.modifier,
               this.enabled,
               this.colors,
               this.interactionSource,
               this.shape,
               this.content,
               this.changedFlags,
               this.changedFlags1,
               composer,
               changed
            );
         }
      }
   }
}
