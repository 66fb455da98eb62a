/*
 * Adapts a three-argument Function3 call into one of two NavBarModuleKt content renderers, passing
 * the SduiNodeDefinition captured at construction first.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;

import kotlin.jvm.functions.Function3;

public final class NavBarContentLambda implements Function3 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ SduiNodeDefinition definition;

    public NavBarContentLambda(SduiNodeDefinition sduiNodeDefinition, int i) {
        this.variant = i;
        this.definition = sduiNodeDefinition;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument is unboxed before the switch, so both variants require a non-null
        // Integer there. The first two arguments are cast to Modifier and Composer inside the
        // call.
        int intValue = ((Integer) obj3).intValue();
        switch (this.variant) {
            case 0:
                return NavBarModuleKt.renderNavBarPrimaryContent(this.definition, (Modifier) obj, (Composer) obj2, intValue);
            default:
                return NavBarModuleKt.renderNavBarSecondaryContent(this.definition, (Modifier) obj, (Composer) obj2, intValue);
        }
    }
}
