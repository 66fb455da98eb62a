/*
 * Holds the captured arguments of one of four composable calls in a single Function2 and replays
 * them when invoked with a Composer and an Integer. Each constructor fixes caseIndex to 0, 1, 2 or
 * 3 and stores its values into the same four Object fields plus one boolean and one int. What each
 * field holds depends on the case. invoke casts the fields back to the types that case expects,
 * then appends the composer and the unboxed int as the last two arguments.
 */
package com.weather.corgikit.maps;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import com.weather.corgikit.maps.config.Legend;
import com.weather.corgikit.retromode.RetroModeSettingsModuleKt;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LegendComposableLambda implements Function2 {
    /**
     * Set only by the constructors, each to a constant: 0 for the Legend form, 1 for the Function1
     * form, 2 for the List form and 3 for the Shape form.
     */
    public final int caseIndex;
    public final boolean flag;
    /**
     * Passed to every target, but its position differs by case: sixth in cases 0, 1 and 3, and
     * second in case 2, right after the list.
     */
    public final int changedBits;
    /**
     * The four Object fields are untyped slots whose names do not fix their content. For example,
     * resources is a ResourceProvider in case 0, a String in case 1, an SduiNodeDefinition in case
     * 2 and a Function3 in case 3.
     */
    public final Object primary;
    public final Object label;
    public final Object resources;
    public final Object secondary;

    public LegendComposableLambda(Legend legend, String str, boolean z, ResourceProvider resourceProvider, String str2, int i) {
        this.caseIndex = 0;
        this.primary = legend;
        this.label = str;
        this.flag = z;
        this.resources = resourceProvider;
        this.secondary = str2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // A field holding the wrong type for its case fails with ClassCastException here, at
        // invoke time, not when the instance is built. A null Integer argument throws
        // NullPointerException on unboxing.
        switch (this.caseIndex) {
            case 0:
                Legend legend = (Legend) this.primary;
                String str = (String) this.label;
                ResourceProvider resourceProvider = (ResourceProvider) this.resources;
                String str2 = (String) this.secondary;
                Composer composer = (Composer) firstArg;
                int intValue = ((Integer) secondArg).intValue();
                // The arguments follow the case 0 constructor's parameter order exactly, with the
                // composer and unboxed int added at the end.
                return CollapsibleRadarLegendKt.j(legend, str, this.flag, resourceProvider, str2, this.changedBits, composer, intValue);
            case 1:
                String str3 = (String) this.label;
                Function1 function1 = (Function1) this.primary;
                String str4 = (String) this.secondary;
                String str5 = (String) this.resources;
                Composer composer2 = (Composer) firstArg;
                int intValue2 = ((Integer) secondArg).intValue();
                // label goes first here even though primary holds the Function1; flag is passed as
                // the second argument and the Function1 as the third.
                return RetroModeSettingsModuleKt.i(str3, this.flag, function1, str4, str5, this.changedBits, composer2, intValue2);
            case 2:
                List list = (List) this.primary;
                SduiNodeDefinition sduiNodeDefinition = (SduiNodeDefinition) this.label;
                // The case 2 constructor stores a BoxScopeInstance, which implements BoxScope, so
                // this cast holds for every instance built by that constructor.
                BoxScope boxScope = (BoxScope) this.secondary;
                SduiNodeDefinition sduiNodeDefinition2 = (SduiNodeDefinition) this.resources;
                Composer composer3 = (Composer) firstArg;
                int intValue3 = ((Integer) secondArg).intValue();
                return NewDynamicExperienceModuleKt.H(list, this.changedBits, sduiNodeDefinition, this.flag, boxScope, sduiNodeDefinition2, composer3, intValue3);
            // Only reachable with caseIndex 3, because no constructor sets any other value. This
            // branch casts inline instead of using locals, in the same field order the case 3
            // constructor fills.
            default:
                return TimePickerKt.p(this.flag, (Shape) this.primary, (Function0) this.label, (TimePickerColors) this.secondary, (Function3) this.resources, this.changedBits, (Composer) firstArg, ((Integer) secondArg).intValue());
        }
    }

    public LegendComposableLambda(String str, boolean z, Function1 function1, String str2, String str3, int i) {
        this.caseIndex = 1;
        this.label = str;
        this.flag = z;
        this.primary = function1;
        this.secondary = str2;
        this.resources = str3;
        this.changedBits = i;
    }

    /**
     * Takes no trailing int: its second parameter is what fills changedBits, which invoke then
     * passes second to NewDynamicExperienceModuleKt.H.
     */
    public LegendComposableLambda(List list, int i, SduiNodeDefinition sduiNodeDefinition, boolean z, BoxScopeInstance boxScopeInstance, SduiNodeDefinition sduiNodeDefinition2) {
        this.caseIndex = 2;
        this.primary = list;
        this.changedBits = i;
        this.label = sduiNodeDefinition;
        this.flag = z;
        this.secondary = boxScopeInstance;
        this.resources = sduiNodeDefinition2;
    }

    public LegendComposableLambda(boolean z, Shape shape, Function0 function0, TimePickerColors timePickerColors, Function3 function3, int i) {
        this.caseIndex = 3;
        this.flag = z;
        this.primary = shape;
        this.label = function0;
        this.secondary = timePickerColors;
        this.resources = function3;
        this.changedBits = i;
    }
}
