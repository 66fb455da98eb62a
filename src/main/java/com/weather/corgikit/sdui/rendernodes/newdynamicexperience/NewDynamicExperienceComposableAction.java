/*
 * Adapts three different two-argument calls to the Function2 shape, each taking an Integer as the
 * second argument. The captured value is a view model for variants 0 and 1 and a Function2
 * callback otherwise. The first argument is a Composer for variant 0 but a String for the others.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NewDynamicExperienceComposableAction implements Function2 {
    public final int variant;
    public final Object value;

    public NewDynamicExperienceComposableAction(Object obj, int i) {
        this.variant = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.variant) {
            case 0:
                result = NewDynamicExperienceModuleKt.renderViewModelContent((NewDynamicExperienceViewModel) this.value, (Composer) obj, ((Integer) obj2).intValue());
                break;
            case 1:
                result = NewDynamicExperienceModuleKt.onPageSwiped((NewDynamicExperienceViewModel) this.value, (String) obj, ((Integer) obj2).intValue());
                break;
            default:
                // Here the String comes before the captured callback, the reverse of the order the
                // other branches use.
                result = NewDynamicExperienceModuleKt.forwardToCallback((String) obj, (Function2) this.value, ((Integer) obj2).intValue());
                break;
        }
        return result;
    }
}
