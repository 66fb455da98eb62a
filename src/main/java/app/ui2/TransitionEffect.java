/*
 * Function1 that receives a DisposableEffectScope and passes it, together with the Transition
 * captured at construction, to one of two TransitionKt helpers. The helper's result is returned to
 * the caller unchanged.
 */
package app.ui2;

import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class TransitionEffect implements Function1 {
    public final int selector;
    public final Transition target;

    public TransitionEffect(Transition transition, int selector) {
        this.selector = selector;
        this.target = transition;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int selector = this.selector;
        Transition transition = this.target;
        switch (selector) {
            case 0:
                return TransitionKt.c(transition, (DisposableEffectScope) obj);
            default:
                // Any selector except 0 calls e.
                return TransitionKt.e(transition, (DisposableEffectScope) obj);
        }
    }
}
