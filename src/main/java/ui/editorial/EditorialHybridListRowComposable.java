/*
 * Function2 adapter that lets one class stand for two composable calls in
 * EditorialHybridListRowKt, handing them the stored row data, modifier and index together with the
 * Composer and int that invoke receives.
 */
package ui.editorial;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialHybridListRowKt;
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListItemData;

import kotlin.jvm.functions.Function2;

public final class EditorialHybridListRowComposable implements Function2 {
    public final int kind;

    public EditorialHybridListRowComposable(EditorialListItemData data, Modifier modifier, int index, int kind) {
        this.kind = kind;
        this.data = data;
        this.modifier = modifier;
        this.index = index;
    }

    public final EditorialListItemData data;

    public final Modifier modifier;

    public final int index;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // Unboxes the second argument, which must be an Integer or this cast throws.
        int i = (Integer) changedArg;

        // Only kind 0 selects g, and every other stored value selects b, so the class has just two
        // behaviours.
        switch (kind) {
            case 0:
                return EditorialHybridListRowKt.g(this.data, this.modifier, this.index, composer, i);
            default:
                return EditorialHybridListRowKt.b(this.data, this.modifier, this.index, composer, i);
        }
    }
}
