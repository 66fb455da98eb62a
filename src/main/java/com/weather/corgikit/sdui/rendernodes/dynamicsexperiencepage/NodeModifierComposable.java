/*
 * Adapts one of two node-modifier composables into a three-argument function over a Modifier, a
 * Composer and an int. The captured node definition is added to the call.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout.TravelHubDynamicLayoutModuleKt;

import kotlin.jvm.functions.Function3;

public final class NodeModifierComposable implements Function3 {
    // Selects which wrapped composable invoke() calls.
    public final int kind;
    public final SduiNodeDefinition definition;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // kind 0 uses the dynamic experience version; every other value uses the travel hub
        // version. Both get the definition first.
        switch (i) {
            case 0:
                return DynamicExperienceModuleKt.NodeModifierComposable$lambda$44(this.definition, modifier, composer, intValue);
            default:
                return TravelHubDynamicLayoutModuleKt.NodeModifierComposable$lambda$111(this.definition, modifier, composer, intValue);
        }
    }

    public NodeModifierComposable(SduiNodeDefinition sduiNodeDefinition, int i) {
        this.kind = i;
        this.definition = sduiNodeDefinition;
    }
}
