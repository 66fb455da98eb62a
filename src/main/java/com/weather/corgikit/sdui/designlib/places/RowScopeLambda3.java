/*
 * Wraps one captured value as a three-argument composable lambda. For selectors 0 to 2 the value
 * is an SduiNodeDefinition rendered with a Modal argument; for any other selector it is a String
 * passed with a RowScope to premiumOverlayButton.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function3;

public final class RowScopeLambda3 implements Function3 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    public final Object value;

    /**
     * The value and the first invoke() argument change type with the selector. A String must be
     * paired with selector 3 or above, and a node definition with 0 to 2, or the cast fails when
     * invoke() runs.
     */
    public RowScopeLambda3(Object obj, int i) {
        this.selector = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0:
                return EditPlacesKt.EditPlacesModalContent((SduiNodeDefinition) this.value, (Modal) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return EditPlacesKt.onEditLocationClicked2((SduiNodeDefinition) this.value, (Modal) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return PlacesModuleKt.renderAddPlaceNode((SduiNodeDefinition) this.value, (Modal) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Selector 3 and every other unmatched value take this branch.
            default:
                return EditPlacesKt.premiumOverlayButton((String) this.value, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
