/*
 * Holds the arguments of an icon composable call, including the tint, so the call can be replayed
 * when Compose invokes it with a Composer and an int. switching_field 0 routes to IconKt.b in
 * androidx.compose.material, and any other value routes to IconKt.a in material3. Both receive the
 * same eight arguments in the same order.
 */
package app.compose.bridge;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;

public final class IconContentLambda implements Function2 {
    public final int switching_field;
    public final Painter painter;
    public final String contentDescription;
    public final Modifier modifier;
    /**
     * The tint colour is kept as a raw long, matching the parameter type of both forwarded calls.
     */
    public final long tint;
    public final int changed;
    public final int defaults;

    public IconContentLambda(Painter painter, String contentDescription, Modifier modifier, long tint, int changed, int defaults, int switchingField) {
        this.switching_field = switchingField;
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.switching_field;
        // The fields are copied to locals before the branch because both paths use the same set.
        // Only the casts of p1 and p2 are repeated in each branch.
        int changed = this.changed;
        Painter painter = this.painter;
        int defaults = this.defaults;
        String contentDescription = this.contentDescription;
        Modifier modifier = this.modifier;
        long tint = this.tint;
        if (i == 0) {
            Composer composer = (Composer) p1;
            int intValue = ((Integer) p2).intValue();
            return IconKt.b(painter, contentDescription, modifier, tint, changed, defaults, composer, intValue);
        }
        Composer composer2 = (Composer) p1;
        int intValue2 = ((Integer) p2).intValue();
        return androidx.compose.material3.IconKt.a(painter, contentDescription, modifier, tint, changed, defaults, composer2, intValue2);
    }
}
