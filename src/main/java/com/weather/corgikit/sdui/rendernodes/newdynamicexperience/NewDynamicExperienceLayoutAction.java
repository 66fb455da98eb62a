/*
 * Packs two references and a float so that three unrelated offset or position computations can
 * each be invoked later with no arguments. The first constructor always builds variant 0, the
 * sticky offset computation. The general constructor lets callers choose variant 1 for the travel
 * header offset, or any other value for the nudge edge snap.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

import com.moengage.inapp.internal.engine.movablenudges.MovableNudgeLayout;
import com.moengage.inapp.internal.engine.movablenudges.MovableNudgeLayout$snapToNearestHorizontalEdge$2$1;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderKt;

import kotlin.jvm.functions.Function0;

public final class NewDynamicExperienceLayoutAction implements Function0 {
    public final int variant;
    public final Object value;
    public final Object value2;
    /**
     * The float goes to each helper in a different position: second for variant 0, last for
     * variant 1 and above.
     */
    public final float y;

    /**
     * Takes the float before the nav-bar state, but fills the same fields as the general
     * constructor, so an object built here matches one built by the general constructor with
     * variant 0.
     */
    public NewDynamicExperienceLayoutAction(MutableState mutableState, float offset, State currentNavBarHeight) {
        this.variant = 0;
        this.value = mutableState;
        this.y = offset;
        this.value2 = currentNavBarHeight;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object computeStickyOffset;
        switch (this.variant) {
            case 0:
                computeStickyOffset = NewDynamicExperienceModuleKt.computeStickyOffset((MutableState) this.value, this.y, (State) this.value2);
                break;
            case 1:
                // Here value must be a MutableIntState and value2 a Density. Objects from the
                // first constructor never reach this branch because their variant is fixed at 0.
                computeStickyOffset = TravelTripHeaderKt.computeHeaderOffset((MutableIntState) this.value, (Density) this.value2, this.y);
                break;
            default:
                computeStickyOffset = MovableNudgeLayout$snapToNearestHorizontalEdge$2$1.a((MovableNudgeLayout) this.value, (String) this.value2, this.y);
                break;
        }
        return computeStickyOffset;
    }

    public NewDynamicExperienceLayoutAction(Object obj, Object obj2, float f, int i) {
        this.variant = i;
        this.value = obj;
        this.value2 = obj2;
        this.y = f;
    }
}
