/*
 * Wraps a node definition as a two-argument Compose lambda. A mode fixed at construction chooses
 * which routines-screen layout function receives the definition, the Composer and the int
 * argument.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;

import kotlin.jvm.functions.Function2;

public final class RoutinesScreenLambda implements Function2 {
    public final int mode;
    public final SduiNodeDefinition nodeDefinition;

    public RoutinesScreenLambda(SduiNodeDefinition sduiNodeDefinition, int i) {
        this.mode = i;
        this.nodeDefinition = sduiNodeDefinition;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Only mode 0 selects the content function; any other value, such as 1 or -1, falls
        // through to the section function.
        switch (this.mode) {
            case 0:
                return RoutinesScreenLayoutKt.routinesScreenLayoutContent(this.nodeDefinition, composer, intValue);
            default:
                return RoutinesScreenLayoutKt.routinesScreenLayoutSection(this.nodeDefinition, composer, intValue);
        }
    }
}
