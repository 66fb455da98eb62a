/*
 * Stores a subject, a LifecycleOwner, an event callback and two ints. When invoked with a Composer
 * and a boxed Integer, it forwards all seven values to either LifecycleEffectKt.f or
 * LifecycleEffectKt.k, chosen by type. Apart from the Composer and Integer supplied on each call,
 * every argument is fixed at construction.
 */
package compose.lifecycle;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectContent implements Function2 {
    // Selects which effect invoke() forwards to.
    public final int type;
    /**
     * changedBits and defaultBits are passed through unchanged on every call; only the Integer
     * given to invoke() varies.
     */
    public final int changedBits;
    public final int defaultBits;
    public final LifecycleOwner lifecycleOwner;
    public final Function1 onEvent;
    public final Object subject;

    public LifecycleEffectContent(Object obj, LifecycleOwner lifecycleOwner, Function1 function1, int i, int i2, int i3) {
        this.type = i3;
        this.subject = obj;
        this.lifecycleOwner = lifecycleOwner;
        this.onEvent = function1;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                // obj2 must be a non-null Integer, since unboxing null throws
                // NullPointerException.
                int intValue = ((Integer) obj2).intValue();
                return LifecycleEffectKt.f(this.subject, this.lifecycleOwner, this.onEvent, this.changedBits, this.defaultBits, composer, intValue);
            // Every type other than 0 calls k, with the same argument order as case 0.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return LifecycleEffectKt.k(this.subject, this.lifecycleOwner, this.onEvent, this.changedBits, this.defaultBits, composer2, intValue2);
        }
    }
}
