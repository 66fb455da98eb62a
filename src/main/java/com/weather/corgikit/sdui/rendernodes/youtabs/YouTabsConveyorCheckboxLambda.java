/*
 * Re-calls one of two composables with values captured at construction: case 0 calls
 * conveyorSlotUpdate, and any other index calls invokeCheckbox. The two boolean fields are typed
 * and passed straight through. primary, secondary and tertiary are Object slots cast back per
 * case. Each constructor lists its parameters in the order its target takes them, so the slot
 * roles differ between the cases.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.ui.stateless.components.AppCheckboxKt;
import com.weather.corgikit.ui.stateless.components.AppCheckboxSize;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda for the conveyor tile and the checkbox; the case
 * index selects which composable is invoked again with the captured arguments.
 */
public final class YouTabsConveyorCheckboxLambda implements Function2 {

    public final int caseIndex;

    public final Object primary;
    /**
     * Both targets take checked and enabled as plain booleans, so these need no cast or unboxing
     * in invoke.
     */
    public final boolean checked;
    public final boolean enabled;
    public final Object tertiary;
    public final Object secondary;
    /**
     * Captured flags, forwarded at the position each target expects: third in case 0, and after
     * the size in case 1. The incoming second invoke argument is separate and always goes last.
     */
    public final int changed;
    public final int defaultMask;

    // Constructor: case 0
    public YouTabsConveyorCheckboxLambda(AgendaConveyorTile primary, boolean checked, int changed, State secondary, boolean enabled, WeatherIconResourceProvider tertiary, int defaultMask) {
        this.caseIndex = 0;
        this.primary = primary;
        this.checked = checked;
        this.changed = changed;
        this.secondary = secondary;
        this.enabled = enabled;
        this.tertiary = tertiary;
        this.defaultMask = defaultMask;
    }

    // Constructor: case 1
    public YouTabsConveyorCheckboxLambda(boolean checked, Function1 primary, Modifier secondary, boolean enabled, AppCheckboxSize tertiary, int changed, int defaultMask) {
        this.caseIndex = 1;
        this.checked = checked;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.tertiary = tertiary;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Invokes the selected composable with the captured arguments, the composer
     * and the changed flags.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Index 1 and any other non-zero value take the checkbox branch.
        switch (caseIndex) {
            case 0: {
                final AgendaConveyorTile primary = (AgendaConveyorTile)this.primary;
                final State secondary = (State)this.secondary;
                final WeatherIconResourceProvider tertiary = (WeatherIconResourceProvider)this.tertiary;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                return AgendaConveyorAnimationKt.conveyorSlotUpdate(primary, checked, changed, secondary, enabled, tertiary, defaultMask, composer, intValue);
            }
            default: {
                final Function1 primary = (Function1)this.primary;
                final Modifier secondary = (Modifier)this.secondary;
                final AppCheckboxSize tertiary = (AppCheckboxSize)this.tertiary;
                final Composer composer = (Composer)arg1;
                final int intValue = (int)arg2;
                return AppCheckboxKt.invokeCheckbox(checked, primary, secondary, enabled, tertiary, changed, defaultMask, composer, intValue);
            }
        }
    }
}
