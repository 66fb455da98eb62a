/*
 * Adapts a two-argument callback to one of two k2.a overloads. Both receive the stored j2,
 * ClassLoader, k2 and l2 plus the first argument unchanged. The selector decides how the second
 * argument is typed: 0 casts it to Class, and anything else casts it to WeakReference.
 */
package app.media.callbacks2;

import com.mediatrust.mediafilter.j2;
import com.mediatrust.mediafilter.k2;
import com.mediatrust.mediafilter.l2;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function2;

public final class ReferenceCallback implements Function2 {
    public final int selector;

    public final j2 context;

    public final ClassLoader loader;

    public final k2 registry;

    public final l2 callback;

    public ReferenceCallback(j2 context,
                             ClassLoader loader,
                             k2 registry,
                             l2 callback,
                             int selector) {
        this.selector = selector;
        this.context = context;
        this.loader = loader;
        this.registry = registry;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The cast happens before the call, so a second argument of the wrong type throws
        // ClassCastException here, while null passes either cast.
        switch (selector) {
            default:
                return k2.a(context,
                        loader,
                        registry,
                        callback,
                        first,
                        (WeakReference) second);
            case 0:
                break;
        }
        return k2.a(context,
                loader,
                registry,
                callback,
                first,
                (Class) second);
    }
}
