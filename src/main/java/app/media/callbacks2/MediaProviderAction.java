/*
 * Wraps a static o_2 call on a stored o_2 instance as a Function0. Selector 0 runs o_2.a, every
 * other value runs o_2.b, and invoke returns that result.
 */
package app.media.callbacks2;

import com.mediatrust.mediafilter.o_2;

import kotlin.jvm.functions.Function0;

public final class MediaProviderAction implements Function0 {
    public final int selector;

    public final o_2 provider;

    public MediaProviderAction(o_2 provider, int selector) {
        this.selector = selector;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            default:
                return o_2.b(provider);
            case 0:
                break;
        }
        return o_2.a(provider);
    }
}
