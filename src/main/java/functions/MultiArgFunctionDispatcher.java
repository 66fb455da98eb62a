/*
 * Function1 that binds two values at construction and combines them with the call argument in one
 * of nine static helpers, picked by the int selector. invoke() casts first, second and the
 * argument to the types the chosen helper takes and returns its result. The constructor's Object
 * parameters must therefore be given in the order each case expects. Selectors 0 to 7 are
 * explicit, and any other value uses the final TextLinkScope.c case.
 */
package functions;

import android.view.View;

import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue;
import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.TextFieldValue;

import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okhttp3.internal.cache.DiskLruCache;

public final class MultiArgFunctionDispatcher implements Function1 {
    public final int kind;
    /**
     * The captured values are held as Object and checked only by the casts in invoke(), so a wrong
     * pairing with the selector fails at call time, not at construction.
     */
    public final Object first;
    public final Object second;

    public MultiArgFunctionDispatcher(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // For selector 0 the argument is cast to Throwable, and for selector 3 to
                // IOException, so these cases receive failures rather than ordinary values.
                return BringIntoViewRequestPriorityQueue.a((BringIntoViewRequestPriorityQueue) this.first, (ContentInViewNode.Request) this.second, (Throwable) obj);
            case 1:
                // Cases 1, 6 and 8 cast second to the raw Function1, so its parameter and return
                // types are not checked here.
                return UpdatableAnimationState.a((UpdatableAnimationState) this.first, (Function1) this.second, (Long) obj);
            case 2:
                return EditProcessor.a((EditCommand) this.first, (EditProcessor) this.second, (EditCommand) obj);
            case 3:
                return DiskLruCache.Editor.a((DiskLruCache) this.first, (DiskLruCache.Editor) this.second, (IOException) obj);
            case 4:
                return WindowInsetsHolder.Companion.a((WindowInsetsHolder) this.first, (View) this.second, (DisposableEffectScope) obj);
            case 5:
                return NavButtonComboKt.navButtonSemantics((State) this.first, (String) this.second, (SemanticsPropertyReceiver) obj);
            case 6:
                return BasicTextFieldKt.f((TextFieldValue) this.first, (Function1) this.second, (TextFieldValue) obj);
            case 7:
                return TextLinkScope.d((TextLinkScope) this.first, (AnnotatedString.Range) this.second, (GraphicsLayerScope) obj);
            // Selector 8 and every value outside 0 to 7 land here.
            default:
                return TextLinkScope.c((TextLinkScope) this.first, (Function1) this.second, (DisposableEffectScope) obj);
        }
    }
}
