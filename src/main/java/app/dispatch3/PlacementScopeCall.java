/*
 * Wraps a Placeable as a one-argument Function1 that receives a Placeable.PlacementScope. The kind
 * picks whether the annotated-text node, the simple-text node or ConstraintsSizeResolver gets the
 * pair, and that call's result is returned.
 */
package app.dispatch3;

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.ui.layout.Placeable;

import coil.compose.ConstraintsSizeResolver;

import kotlin.jvm.functions.Function1;

public final class PlacementScopeCall implements Function1 {

    public PlacementScopeCall(Placeable placeable, int kind) {
        this.kind = kind;
        this.placeable = placeable;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0:
                // The argument is cast without a check, so anything but a PlacementScope throws
                // ClassCastException.
                return TextAnnotatedStringNode.b(placeable, (Placeable.PlacementScope) p1);
            case 1:
                return TextStringSimpleNode.c(placeable, (Placeable.PlacementScope) p1);
            default:
                return ConstraintsSizeResolver.a(placeable, (Placeable.PlacementScope) p1);
        }
    }
    public final int kind;
    public final Placeable placeable;
}
