/*
 * Adapts one of two module-node composables into a three-argument function taking a Modifier, a
 * Composer and an int. The node definition and logger captured at construction are added to the
 * call.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout.TravelHubDynamicLayoutModuleKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function3;

public final class ModuleNodeComposable implements Function3 {
    // Selects which wrapped composable invoke() calls.
    public final int kind;
    public final SduiNodeDefinition definition;
    public final Logger logger;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        // All three arguments are cast before the switch, so wrong argument types throw regardless
        // of kind.
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                // The logger is passed before the definition, the reverse of the constructor's
                // order. Any kind other than 0 falls to the travel hub version.
                return DynamicExperienceModuleKt.ModuleNodeComposable$lambda$42(this.logger, this.definition, modifier, composer, intValue);
            default:
                return TravelHubDynamicLayoutModuleKt.ModuleNodeComposable$lambda$9(this.logger, this.definition, modifier, composer, intValue);
        }
    }

    public ModuleNodeComposable(Logger logger, SduiNodeDefinition sduiNodeDefinition, int i) {
        this.kind = i;
        this.logger = logger;
        this.definition = sduiNodeDefinition;
    }
}
