/*
 * Exposes De.a or De.b on a stored De as a no-argument Kotlin function that returns that call's
 * result. Selector 0 picks a and any other value picks b.
 */
package app.dispatch5;

import com.inmobi.media.De;

import kotlin.jvm.functions.Function0;

public final class DeResultFunction implements Function0 {
    public final int selector;
    public final De target;

    public DeResultFunction(De target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
                switch (selector) {
            case 0: return De.a(this.target);
            default: return De.b(this.target);
}
    }
}
