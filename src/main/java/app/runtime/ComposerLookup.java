/*
 * Function1 that pairs a captured object with the invoke argument and passes both to a static
 * helper picked by the selector, found in GapComposer, LinkComposer or class B. The target is
 * typed Object, so any value can be captured.
 */
package app.runtime;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.LinkComposer;

import com.mediatrust.mediafilter.B;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;

public final class ComposerLookup implements Function1 {
    public final int selector;
    public final Object target;

    public ComposerLookup(Object obj, int selector) {
        this.selector = selector;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int selector = this.selector;
        Object target = this.target;
        switch (selector) {
            case 0:
                return GapComposer.e(target, obj);
            case 1:
                return LinkComposer.c(target, obj);
            default:
                // Only this default branch casts, and it requires a java.lang.reflect.Field, while
                // selectors 0 and 1 pass obj through uncast.
                return B.a(target, (Field) obj);
        }
    }
}
