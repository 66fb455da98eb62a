/*
 * A three-argument function that captures two values and, chosen by kind, passes them ahead of its
 * own three arguments to one of eight static methods. These cover toast snackbar rendering,
 * clickable and resource-identifier modifiers, a snackbar boundary, tab content rendering,
 * indication and press-gesture modifiers, and a span conversion. The captured slots are untyped,
 * so whoever creates an instance must pair each kind with the types its case casts to. A mismatch
 * only surfaces when invoke runs.
 */
package app.compose.lambdas;

import android.text.Spannable;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.TextFieldPressGestureFilterKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;

import com.weather.corgikit.ModifierExtKt;
import com.weather.corgikit.sdui.SnackBarViewModel;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperienceModuleKt;
import com.weather.corgikit.sdui.viewdata.SubTab;
import com.weather.util.ui.ComposeExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class SnackbarSlot3 implements Function3 {
   public final int kind;
   /**
    * The captured leading arguments. Kind 4, for example, needs first to be a String and second an
    * Integer, so invoke(m, c, 0) calls withResourceIdentifierModifier(first, second, m, c, 0).
    */
   public final Object first;
   public final Object second;

   public SnackbarSlot3(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      switch(this.kind) {
         case 0:
            return ToastsKt.renderDefaultToastSnackbar((SnackbarHostState)this.first, (ToastProperties)this.second, (RowScope)p0, (Composer)p1, (Integer)p2);
         case 1:
            return ModifierExtKt.accessibilityClickableModifier((String)this.first, (Function0)this.second, (Modifier)p0, (Composer)p1, (Integer)p2);
         case 2:
            // Kind 2 casts p0 to SnackbarHostState, not to the Modifier or RowScope the other
            // cases take.
            return SnackBarViewModel.SnackbarBoundary((SnackBarStyle)this.first, (SnackBarViewModel)this.second, (SnackbarHostState)p0, (Composer)p1, (Integer)p2);
         case 3:
            return DynamicExperienceModuleKt.renderTabContentSlot((SduiNodeDefinition)this.first, (SubTab)this.second, (ViewModelStoreOwner)p0, (Composer)p1, (Integer)p2);
         case 4:
            return ComposeExtensionsKt.withResourceIdentifierModifier((String)this.first, (Integer)this.second, (Modifier)p0, (Composer)p1, (Integer)p2);
         case 5:
            return IndicationKt.b((Indication)this.first, (InteractionSource)this.second, (Modifier)p0, (Composer)p1, (Integer)p2);
         case 6:
            // Kind 6 is the only case without a Composer: p0 is a SpanStyle, and p1 and p2 are
            // both cast to Integer. A null in either passes through, while another Number subtype
            // throws ClassCastException.
            return SpannableExtensions_androidKt.a((Spannable)this.first, (Function4)this.second, (SpanStyle)p0, (Integer)p1, (Integer)p2);
         // Kind 7 and every value outside 0 to 6 end here; p0 must then be a Modifier and first a
         // Function1.
         default:
            return TextFieldPressGestureFilterKt.b((Function1)this.first, (MutableInteractionSource)this.second, (Modifier)p0, (Composer)p1, (Integer)p2);
      }
   }
}
