/*
 * Adapts a Function2 into a java.util.Comparator whose compare forwards both elements, plus the
 * function, to one of two helpers chosen by the int fixed at construction.
 */
package app.composable;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.ui.semantics.SemanticsSortKt;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class SortComparator implements Comparator {
    public final int $arity;
    public final Function2 function;

    public SortComparator(Function2 function2, int i) {
        this.$arity = i;
        this.function = function2;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        if (this.$arity == 0) {
            // Selector 0 requires the function to be a SwitchInvokeFunction; otherwise the cast
            // throws ClassCastException on the first comparison.
            return SelectionRegistrarImpl.b((SwitchInvokeFunction) this.function, obj, obj2);
        }
        return SemanticsSortKt.a(this.function, obj, obj2);
    }
}
