/*
 * Function2 that carries a MovableContent and an extra argument. On invoke it casts its two inputs
 * to a Composer and an Integer and forwards all four values to a GapComposer or LinkComposer
 * helper chosen by the selector.
 */
package app.runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.LinkComposer;
import androidx.compose.runtime.MovableContent;

import kotlin.jvm.functions.Function2;

public final class MovableContentInvoker implements Function2 {
    public final Object argument;
    public final int selector;
    public final MovableContent target;

    public MovableContentInvoker(MovableContent movableContent, Object obj, int selector) {
        this.selector = selector;
        this.target = movableContent;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int selector = this.selector;
        Object argument = this.argument;
        MovableContent movableContent = this.target;
        Composer composer = (Composer) composerArg;
        // The unboxing happens before the switch, so a null or non-Integer second argument fails
        // for every selector, not just one.
        int intValue = ((Integer) changedArg).intValue();
        switch (selector) {
            case 0:
                return GapComposer.a(movableContent, argument, composer, intValue);
            default:
                // Any selector other than 0 goes to LinkComposer.
                return LinkComposer.e(movableContent, argument, composer, intValue);
        }
    }
}
