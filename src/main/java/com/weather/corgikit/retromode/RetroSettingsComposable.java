/*
 * Binds the arguments of one of three composable calls so the call can later run as a Function2
 * taking a Composer and an Integer. Each constructor fixes kind and spreads its arguments over
 * shared untyped fields. invoke() casts them back by kind, adds the Composer and integer it
 * receives, and returns the target's result. Because a field's meaning changes per kind, editing a
 * constructor means editing its case in invoke() to match.
 */
package com.weather.corgikit.retromode;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RetroSettingsComposable implements Function2 {
    // Selects which composable invoke() renders; set by the constructor used.
    public final int kind;
    /**
     * Holds a String for kind 0, a List for kind 1 and a Shape for kind 2.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int number;

    public RetroSettingsComposable(String first, boolean flag, Function1 fourth, String second, String third, int number) {
        this.kind = 0;
        this.first = first;
        this.flag = flag;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // The Function1 is in fourth while the two Strings are in second and third,
                // following this constructor's parameter order.
                return RetroModeSettingsModuleKt.renderToggleRow((String) this.first, this.flag, (Function1) this.fourth, (String) this.second, (String) this.third, this.number, (Composer) first, (Integer) second);
            case 1:
                return NewDynamicExperienceModuleKt.renderTabContent((List) this.first, this.number, (SduiNodeDefinition) this.second, this.flag, (BoxScope) this.third, (SduiNodeDefinition) this.fourth, (Composer) first, (Integer) second);
            default:
                return TimePickerKt.p(this.flag, (Shape) this.first, (Function0) this.second, (TimePickerColors) this.third, (Function3) this.fourth, this.number, (Composer) first, (Integer) second);
        }
    }

    /**
     * The BoxScopeInstance is stored as an Object and cast back to BoxScope in invoke().
     */
    public RetroSettingsComposable(List list, int number, SduiNodeDefinition sduiNodeDefinition, boolean flag, BoxScopeInstance boxScopeInstance, SduiNodeDefinition sduiNodeDefinition2) {
        this.kind = 1;
        this.first = list;
        this.number = number;
        this.second = sduiNodeDefinition;
        this.flag = flag;
        this.third = boxScopeInstance;
        this.fourth = sduiNodeDefinition2;
    }

    public RetroSettingsComposable(boolean flag, Shape shape, Function0 function0, TimePickerColors timePickerColors, Function3 function3, int number) {
        this.kind = 2;
        this.flag = flag;
        this.first = shape;
        this.second = function0;
        this.third = timePickerColors;
        this.fourth = function3;
        this.number = number;
    }
}
