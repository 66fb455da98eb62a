/*
 * Adapts a four-argument date and time callback and forwards its arguments together with two
 * stored objects. The arguments are a LocalDate, two Integers and a Boolean. Rule 0 pairs a
 * FocusManager with a further Function4, and any other rule pairs a RoutinesSetupViewModel with a
 * State.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;

import java.time.LocalDate;

import kotlin.jvm.functions.Function4;

public final class RoutineInputStateFunction implements Function4 {
    public final int $ruleType;
    public final Object first;
    public final Object second;

    public RoutineInputStateFunction(Object obj, Object obj2, int i) {
        this.$ruleType = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.$ruleType;
        // Cast before the switch, so both branches need a LocalDate or null as the first argument.
        LocalDate localDate = (LocalDate) obj;
        switch (i) {
            case 0:
                return RoutinesInputScreenKt.clearFocusAndInvokeDate((FocusManager) this.first, (Function4) this.second, localDate, (Integer) obj2, (Integer) obj3, (Boolean) obj4);
            default:
                return RoutinesSetupKt.onStartTimeSet((RoutinesSetupViewModel) this.first, (State) this.second, localDate, (Integer) obj2, (Integer) obj3, (Boolean) obj4);
        }
    }
}
