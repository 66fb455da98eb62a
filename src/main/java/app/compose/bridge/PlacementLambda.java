/*
 * Captures a Placeable with x and y offsets. When invoked with a Placeable.PlacementScope, it
 * forwards all four to one of three modifier-node helpers. switching_field 0 targets
 * MinimumInteractiveModifierNode, 1 targets ScrollNode, and any other value targets
 * InsetsPaddingModifierNode.
 */
package app.compose.bridge;

import androidx.compose.foundation.ScrollNode;
import androidx.compose.foundation.layout.InsetsPaddingModifierNode;
import androidx.compose.material.MinimumInteractiveModifierNode;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
    public final int switching_field;
    public final int x;
    public final Placeable placeable;
    public final int y;

    /**
     * Always selects branch 0. Its parameter order is x, y, placeable, which differs from the
     * other constructor.
     */
    public PlacementLambda(int x, int y, Placeable placeable) {
        this.switching_field = 0;
        this.x = x;
        this.placeable = placeable;
        this.y = y;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int i = this.switching_field;
        int y = this.y;
        Placeable placeable = this.placeable;
        int x = this.x;
        if (i == 0) {
            Placeable.PlacementScope placementScope = (Placeable.PlacementScope) p1;
            return MinimumInteractiveModifierNode.a(x, placeable, y, placementScope);
        }
        if (i == 1) {
            Placeable.PlacementScope placementScope2 = (Placeable.PlacementScope) p1;
            return ScrollNode.c(x, placeable, y, placementScope2);
        }
        Placeable.PlacementScope placementScope3 = (Placeable.PlacementScope) p1;
        return InsetsPaddingModifierNode.c(x, placeable, y, placementScope3);
    }

    /**
     * Takes the selector explicitly, which lets callers reach the ScrollNode branch with 1 or the
     * InsetsPaddingModifierNode branch with any other value except 0. Here the placeable comes
     * first.
     */
    public PlacementLambda(Placeable placeable, int x, int y, int switchingField) {
        this.switching_field = switchingField;
        this.placeable = placeable;
        this.x = x;
        this.y = y;
    }
}
