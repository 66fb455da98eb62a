/*
 * Wraps one SduiNodeDefinition as a Function3 that takes a Modifier, a Composer and an Integer.
 * The variant chosen at construction decides whether it renders the header, body or background
 * content through SharedContentSubtabModuleKt.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;

import kotlin.jvm.functions.Function3;

public final class SharedContentModifierLambda implements Function3 {
    // Selects which composable invoke forwards the captured definition to.
    public final int variant;
    public SharedContentModifierLambda(SduiNodeDefinition definition, int variant) {
        this.variant = variant;
        this.definition = definition;
    }

    public final SduiNodeDefinition definition;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Variant 0 selects the header and 1 the body; 2 or any other value falls through to the
        // background renderer, so an unknown variant still renders instead of failing.
        switch (this.variant) {
            case 0:
                return SharedContentSubtabModuleKt.renderHeaderContent(this.definition, (Modifier) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return SharedContentSubtabModuleKt.renderBodyContent(this.definition, (Modifier) obj, (Composer) obj2, (Integer) obj3);
            default:
                return SharedContentSubtabModuleKt.renderBackgroundContent(this.definition, (Modifier) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
