/*
 * Adapts nine different two-value callbacks to the single Kotlin Function1 interface, so one class
 * can be handed wherever a one-argument callback is expected. The constructor captures a receiver,
 * a second argument and a selector. Later, invoke receives the callback's own argument and
 * forwards all three values to one static target picked by the selector, returning whatever that
 * target returns. The captured values are typed Object, so their real types are checked only when
 * invoke runs.
 */
package compose.callbacks;

import android.view.View;

import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue;
import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;

import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okhttp3.internal.cache.DiskLruCache;

/**
 * Function1 that passes its argument, with the two captured values, to the lambda body chosen by {@code kind}.
 */
public final class ComposeCallbackAdapter implements Function1 {

    /**
     * Selects the target in invoke. Values 0 through 7 map to the labelled cases, and any other
     * value, including negatives, falls to the TextLinkScope.c branch.
     */
    public final int kind;

    /**
     * Both captured values stay untyped, and each case casts them itself. A receiver or argument
     * of the wrong type for the chosen kind therefore fails with ClassCastException only when
     * invoke runs, not at construction.
     */
    public final Object receiver;
    public final Object argument;

    public ComposeCallbackAdapter(final Object receiver, final Object argument, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(final Object obj) {
        // Every branch casts obj as well. For example, kind 5 expects obj to be an IOException,
        // and kind 6 casts receiver to State, argument to String and obj to
        // SemanticsPropertyReceiver. A null obj passes any of these casts and reaches the target
        // unchanged.
        switch (this.kind) {
            case 0: {
                return TypefaceRequestCache.a((TypefaceRequestCache) this.receiver, (TypefaceRequest) this.argument, (TypefaceResult) obj);
            }
            case 1: {
                return BringIntoViewRequestPriorityQueue.a((BringIntoViewRequestPriorityQueue) this.receiver, (ContentInViewNode.Request) this.argument, (Throwable) obj);
            }
            case 2: {
                return UpdatableAnimationState.a((UpdatableAnimationState) this.receiver, (Function1) this.argument, (Long) obj);
            }
            case 3: {
                return EditProcessor.a((EditCommand) this.receiver, (EditProcessor) this.argument, (EditCommand) obj);
            }
            case 4: {
                return WindowInsetsHolder.Companion.a((WindowInsetsHolder) this.receiver, (View) this.argument, (DisposableEffectScope) obj);
            }
            case 5: {
                return DiskLruCache.Editor.a((DiskLruCache) this.receiver, (DiskLruCache.Editor) this.argument, (IOException) obj);
            }
            case 6: {
                return NavButtonComboKt.applyNotificationsSemantics((State) this.receiver, (String) this.argument, (SemanticsPropertyReceiver) obj);
            }
            case 7: {
                return TextLinkScope.d((TextLinkScope) this.receiver, (AnnotatedString.Range) this.argument, (GraphicsLayerScope) obj);
            }
            // Reached for kind 8 and for any value outside 0 to 7, so an unexpected kind still
            // runs this target rather than throwing.
            default: {
                return TextLinkScope.c((TextLinkScope) this.receiver, (Function1) this.argument, (DisposableEffectScope) obj);
            }
        }
    }
}
