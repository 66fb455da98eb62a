/*
 * Backs two unrelated one-argument callbacks that both carry a pair of ints and one target object.
 * Kind 0 pairs a Placeable with the PlacementScope argument for MinimumInteractiveModifierNode.a.
 * Kind 1 hands a Path, the two ints and the ParagraphInfo argument to MultiParagraph.a.
 */
package app.ui;

import androidx.compose.material3.MinimumInteractiveModifierNode;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
   public final int kind;
   public final int offset;
   /**
    * A Placeable for kind 0 and a Path for kind 1; the constructor sets both kind and the target
    * type together, so the casts in invoke match.
    */
   public final Object target;
   public final int width;
   public PlacementLambda(int offset, int width, Placeable target) {
      this.kind = 0;
      this.offset = offset;
      this.target = target;
      this.width = width;
   }
   public PlacementLambda(Path target, int offset, int width) {
      this.kind = 1;
      this.target = target;
      this.offset = offset;
      this.width = width;
   }

   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0:{
            Placeable placeable = (Placeable)this.target;
            Placeable.PlacementScope scope = (Placeable.PlacementScope)arg;
            return MinimumInteractiveModifierNode.a(this.offset, placeable, this.width, scope);
         }
         default:{
            Path path = (Path)this.target;
            ParagraphInfo info = (ParagraphInfo)arg;
            return MultiParagraph.a(path, this.offset, this.width, info);
         }
      }
   }
}
