/*
 * Captures an EditorialListItemData, a Modifier and an int as a two-argument function that takes a
 * Composer and an int. It forwards all five values to one of two static EditorialHybridListRowKt
 * methods chosen by selector.
 */
package app.ui.editorial;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialHybridListRowKt;
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListItemData;

import kotlin.jvm.functions.Function2;

public final class EditorialRowComposable implements Function2 {

    public final int selector;

    public final EditorialListItemData data;

    public final Modifier modifier;

    /**
     * Captured once and passed third on every invoke, separate from the per-call int that arrives
     * as flags.
     */
    public final int changed;

    public EditorialRowComposable(EditorialListItemData data, Modifier modifier, int changed, int selector) {
        this.selector = selector;
        this.data = data;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        Object result;
        switch (this.selector) {
            case 0:
                // The second argument must be a boxed Integer; it is unboxed before the call.
                result = EditorialHybridListRowKt.g(this.data, this.modifier, this.changed, (Composer) composer, ((Integer) flags).intValue());
                break;
            default:
                result = EditorialHybridListRowKt.b(this.data, this.modifier, this.changed, (Composer) composer, ((Integer) flags).intValue());
                break;
        }
        return result;
    }
}
