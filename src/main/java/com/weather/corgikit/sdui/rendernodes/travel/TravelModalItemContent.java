/*
 * Composable content lambda for the travel data entry modal. It takes a layout scope, a Composer
 * and an Integer, and passes them with one captured payload to a label helper or a list-item
 * helper chosen by variant.
 */
package com.weather.corgikit.sdui.rendernodes.travel;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;

import kotlin.jvm.functions.Function3;

// Composable content lambdas of the travel data entry modal; variant selects the content.
public final class TravelModalItemContent implements Function3 {

    public final int variant;
    public final Object payload;

    /**
     * payload must be a String for variants 0 and 1, and an SduiNodeDefinition for any other
     * variant. It is cast only in invoke.
     */
    public TravelModalItemContent(Object payload, int variant) {
        this.variant = variant;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        switch (variant) {
            case 0: {
                String value = (String) payload;
                RowScope $this$Button = (RowScope) a;
                Composer composer = (Composer) b;
                // The third argument is unboxed from Integer, so a null here throws before the
                // helper is called.
                int it = (Integer) c;
                return TravelDataEntryModalKt.buttonLabelContent(value, $this$Button, composer, it);
            }
            case 1: {
                String value = (String) payload;
                RowScope $this$PillButton = (RowScope) a;
                Composer composer = (Composer) b;
                int it = (Integer) c;
                return TravelDataEntryModalKt.pillButtonLabelContent(value, $this$PillButton, composer, it);
            }
            default: {
                SduiNodeDefinition node = (SduiNodeDefinition) payload;
                LazyItemScope $this$items = (LazyItemScope) a;
                Composer composer = (Composer) b;
                int it = (Integer) c;
                return TravelDataEntryModalKt.nodeItemContent(node, $this$items, composer, it);
            }
        }
    }
}
