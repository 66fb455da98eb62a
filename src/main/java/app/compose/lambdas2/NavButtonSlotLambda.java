/*
 * Adapts three composable bodies from NavButtonComboKt to the Function2 shape that takes a
 * Composer and a boxed int. Every body gets the same MutableState and ImmutableList, captured at
 * construction, and the int kind picks the body on each invoke.
 */
package app.compose.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class NavButtonSlotLambda implements Function2 {
    // Selects which of the bundled composable bodies runs.
    public final int kind;
    public final MutableState state;
    public final ImmutableList items;

    public NavButtonSlotLambda(ImmutableList immutableList, MutableState mutableState, int n) {
        this.kind = n;
        this.items = immutableList;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 renders buttonRowContent and kind 1 renders buttonMenuContent. Any other value,
        // such as 2 or -1, falls through to buttonSlotContent.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)object;
                // The second argument arrives boxed and is passed on to the chosen body without
                // being changed.
                int n = (Integer)object2;
                return NavButtonComboKt.buttonRowContent(this.state, this.items, composer, n);
            }
            case 1: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return NavButtonComboKt.buttonMenuContent(this.state, this.items, composer, n);
            }
        }
        Composer composer = (Composer)object;
        int n = (Integer)object2;
        return NavButtonComboKt.buttonSlotContent(this.state, this.items, composer, n);
    }
}
