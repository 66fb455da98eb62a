/*
 * A stateless Function1 that routes its argument to one of 21 static Compose and
 * kotlinx.serialization helpers, chosen by the int fixed at construction. invoke() casts the
 * argument to the type that helper expects and returns the helper's result directly, so each
 * instance behaves as one particular one-argument function. Selectors 0 to 19 map to explicit
 * cases, and every other value, including negative ones, falls to the last case.
 */
package functions;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.gestures.DraggableElement;
import androidx.compose.foundation.gestures.ScrollableKt;
import androidx.compose.foundation.gestures.TargetedFlingBehaviorKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldKeyInput;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class ComposeValueMapper implements Function1 {
    /**
     * Selector fixed at construction; it decides which helper invoke() calls and therefore which
     * argument type a caller must supply.
     */
    public final int kind;

    public ComposeValueMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The argument must match the type cast in the selected case. For example, selector 12
        // needs a Long and selector 4 a Float; passing an Integer to either throws
        // ClassCastException, because boxed types are not converted.
        switch (i) {
            case 0:
                return DragGestureDetectorKt.e((Offset) obj);
            case 1:
                return DragGestureDetectorKt.g((Offset) obj);
            case 2:
                return DraggableElement.a((PointerType) obj);
            case 3:
                return ScrollableKt.a((PointerType) obj);
            case 4:
                return TargetedFlingBehaviorKt.a((Float) obj);
            case 5:
                // Cases 5 and 7 take the argument uncast, so any object reaches these helpers
                // without a type check here.
                return TextFieldValue.b(obj);
            case 6:
                // Cases 6 and 15 cast to the raw List type, so element types are not checked at
                // this point.
                return LazyListState.a((List) obj);
            case 7:
                return SaverKt.b(obj);
            case 8:
                return SelectableGroupKt.a((SemanticsPropertyReceiver) obj);
            case 9:
                return SnapshotKt.a((SnapshotIdSet) obj);
            case 10:
                return BasicTextFieldKt.g((TextLayoutResult) obj);
            case 11:
                return BasicTextFieldKt.c((TextLayoutResult) obj);
            case 12:
                return BasicTextKt.c((Long) obj);
            case 13:
                return LegacyTextFieldState.d((TextFieldValue) obj);
            case 14:
                return TextFieldKeyInput.d((TextFieldValue) obj);
            case 15:
                return TextFieldScrollerPosition.b((List) obj);
            case 16:
                return TextLinkScope.i((AnnotatedString.Range) obj);
            case 17:
                return TextLinkScope.a((SemanticsPropertyReceiver) obj);
            case 18:
                return SerializersCacheKt.a((KClass) obj);
            case 19:
                return SerializersCacheKt.c((KClass) obj);
            // Selector 20 and every value outside 0 to 19 end here, so an out-of-range selector
            // yields this helper rather than an error. It then fails only if the argument is not a
            // ClassSerialDescriptorBuilder.
            default:
                return SerialDescriptorsKt.a((ClassSerialDescriptorBuilder) obj);
        }
    }
}
