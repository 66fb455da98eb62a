/*
 * Wraps a captured Kotlin function so that a three-argument callback can forward to it through the
 * module. Variants 0 to 2 treat the function as a Function3 toggle handler and pass on a
 * ToggleConfig and two Booleans. Any other variant treats it as a Function0, with the arguments
 * read as a RowScope, a Composer and an Integer for a composable button.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class NotificationToggleFunctionAction implements Function3 {
    public final int variant;
    /**
     * Declared as the common Function supertype so either shape can be stored. The cast to
     * Function3 or Function0 happens in invoke and throws ClassCastException if it does not match
     * the variant.
     */
    public final Function function;

    public NotificationToggleFunctionAction(Function function, int i) {
        this.variant = i;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object forwardToggle;
        switch (this.variant) {
            case 0:
                forwardToggle = NotificationManageModuleKt.forwardToggle((Function3) this.function, (ToggleConfig) obj, ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue());
                break;
            case 1:
                forwardToggle = NotificationManageModuleKt.forwardToggleNonSensitive((Function3) this.function, (ToggleConfig) obj, ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue());
                break;
            case 2:
                forwardToggle = NotificationManageModuleKt.forwardToggleSecondary((Function3) this.function, (ToggleConfig) obj, ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue());
                break;
            default:
                forwardToggle = NotificationManageModuleKt.buildCoplanarButtonText((Function0) this.function, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                break;
        }
        return forwardToggle;
    }
}
