/*
 * Gathers twenty two-argument callbacks behind one Function2. Most are saver callbacks that take a
 * SaverScope and an object to store; the rest are coroutine context callbacks and serializer cache
 * lookups. Each instance keeps a fixed kind and forwards both arguments to one static method,
 * returning its result unchanged. Nothing else is shared.
 */
package app.adapters2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.style.LineHeightStyle;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.serialization.SerializersCacheKt;

// Two-argument function whose body is selected by kind.
public final class BinaryDispatcher implements Function2 {
    /**
     * Values 0 to 18 have their own case; any other value selects the SerializersCacheKt.f branch.
     */
    public final int kind;

    public BinaryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each case casts its arguments to the types its target expects. If the kind and the
        // argument types do not match, ClassCastException is thrown before the call; null
        // arguments pass the casts.
        switch (kind) {
            case 0:
                return SaversKt.a0((SaverScope) first, (Locale) second);
            case 1:
                return SaversKt.l((SaverScope) first, (LineHeightStyle) second);
            case 2:
                return SaversKt.O((SaverScope) first, (LineHeightStyle.Alignment) second);
            case 3:
                return SaversKt.R((SaverScope) first, (LineHeightStyle.Trim) second);
            case 4:
                return SaversKt.V((SaverScope) first, (LineHeightStyle.Mode) second);
            case 5:
                return SaversKt.r((SaverScope) first, (VerbatimTtsAnnotation) second);
            case 6:
                return SaversKt.e0((SaverScope) first, (ParagraphStyle) second);
            case 7:
                return SaversKt.H((SaverScope) first, (UrlAnnotation) second);
            case 8:
                return SaversKt.j((SaverScope) first, (SpanStyle) second);
            case 9:
                return SaversKt.s((SaverScope) first, (TextLinkStyles) second);
            case 10:
                return ScrollState.b((SaverScope) first, (ScrollState) second);
            case 11:
                // Unlike the saver cases, here the first argument is an Integer and the second a
                // context element.
                return SafeCollector.a((Integer) first, (CoroutineContext.Element) second);
            case 12:
                return TextFieldValue.a((SaverScope) first, (TextFieldValue) second);
            case 13:
                // The first argument is passed without a cast, so any object, null included,
                // reaches ThreadContextKt.b.
                return ThreadContextKt.b(first, (CoroutineContext.Element) second);
            case 14:
                return ThreadContextKt.c((ThreadContextElement) first, (CoroutineContext.Element) second);
            case 15:
                return LazyListState.b((SaverScope) first, (LazyListState) second);
            case 16:
                // Only the first argument is cast; the second is passed on as a plain Object.
                return SaverKt.a((SaverScope) first, second);
            case 17:
                return TextFieldScrollerPosition.a((SaverScope) first, (TextFieldScrollerPosition) second);
            case 18:
                return SerializersCacheKt.e((KClass) first, (List) second);
            default:
                // Kind 18 and the default both take a KClass and a List but call different
                // methods, e and f; for kind 19 or 50 the call goes to f.
                return SerializersCacheKt.f((KClass) first, (List) second);
        }
    }
}
