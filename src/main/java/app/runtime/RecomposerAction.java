/*
 * Function0 bound to one Recomposer that runs either Recomposer.e or Recomposer.a on it when
 * invoked and returns that result. Both fields are final, so an instance keeps the same Recomposer
 * and routine for its whole life.
 */
package app.runtime;

import androidx.compose.runtime.Recomposer;

import kotlin.jvm.functions.Function0;

public final class RecomposerAction implements Function0 {
    public final int selector;
    public final Recomposer target;

    public RecomposerAction(Recomposer recomposer, int selector) {
        this.selector = selector;
        this.target = recomposer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.selector;
        Recomposer recomposer = this.target;
        switch (selector) {
            case 0:
                return Recomposer.e(recomposer);
            default:
                return Recomposer.a(recomposer);
        }
    }
}
