package app.serialization.lambdas;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt;

import com.mediatrust.mediafilter.B;
import com.mediatrust.mediafilter.Z;
import com.mediatrust.mediafilter.c1;
import com.mediatrust.mediafilter.u0_2;
import com.mediatrust.mediafilter.x1;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.TripleSerializer;
import kotlinx.serialization.modules.SerializersModuleCollector;

/**
 * Dispatch helper for bound lambdas. {@code invoke(Object)} passes the receiver
 * held in {@code subject} and its argument to the static helper selected by {@code mode}.
 *
 * Selector index:
 * - 0: {@code PluginGeneratedSerialDescriptorKt.a(SerialDescriptor, Integer)}
 * - 1: {@code TripleSerializer.a(TripleSerializer, ClassSerialDescriptorBuilder)}
 * - 2: {@code SerializersModuleCollector.a(KSerializer, List)}
 * - 3: {@code TextContextMenuModifierKt.b(TextContextMenuBuilderScope, Function1)}
 * - 4: {@code B.a(B, Field)}
 * - 5: {@code Z.a(Z, Activity)}
 * - 6: {@code c1.a(c1, x1)}
 * - other: {@code u0_2.a(u0_2, WebView)}
 */
public final class ReceiverDispatchFunction implements Function1 {
    public final Object subject;
    public final int mode;

    public ReceiverDispatchFunction(final Object target, final int selector) {
        mode = selector;
        subject = target;
    }

    @Override
    public Object invoke(final Object newElement) {
        // Each case casts both subject and argument to the types its helper takes, so mode must
        // match the object given to the constructor. A mismatch is not caught at construction and
        // throws ClassCastException only when invoke runs.
        switch (mode) {
            // Casting null succeeds for any reference type, so a null argument reaches the
            // selected helper without a check here.
            case 0: return PluginGeneratedSerialDescriptorKt.a((SerialDescriptor) subject, (Integer) newElement);
            case 1: return TripleSerializer.a((TripleSerializer) subject, (ClassSerialDescriptorBuilder) newElement);
            case 2: return SerializersModuleCollector.a((KSerializer) subject, (List) newElement);
            case 3: return TextContextMenuModifierKt.b((TextContextMenuBuilderScope) subject, (Function1) newElement);
            case 4: return B.a((B) subject, (Field) newElement);
            case 5: return Z.a((Z) subject, (Activity) newElement);
            case 6: return c1.a((c1) subject, (x1) newElement);
            // Mode 7 lands here, and so does any value outside 0 to 7.
            default: return u0_2.a((u0_2) subject, (WebView) newElement);
        }
    }
}
