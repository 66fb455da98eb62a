/*
 * Captures a long, two Object-typed arguments and two flag ints, so one callback class can re-run
 * any of five composables when invoked with a Composer and an int. The selector chooses the
 * target. Two constructors fix it: 0 for the pollen chart taking a List, and 4 for the ripple
 * taking a Function0. A third constructor takes the selector from the caller for targets 1 to 3.
 * invoke casts items and payload back to the types the chosen target needs.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.corgikit.ui.stateless.pillpager.PillPagerContainerKt;
import com.weather.corgikit.ui.stateless.pillpager.PillPagerData;
import com.weather.corgikit.ui.stateless.radar.RadarPopupField;
import com.weather.corgikit.ui.stateless.radar.RadarPopupFrameKt;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AllergyChartComposeLambda implements Function2 {
    public final int selector;
    /**
     * Passed to every target, but its position varies: second for selector 0, third for 1 to 3,
     * and first for the default branch.
     */
    public final long seed;
    /**
     * Holds a List, a String, a PillPagerData, a RadarPopupField or a Function0, depending on the
     * selector. payload is a Modifier except for selector 1, where it is a String.
     */
    public final Object items;
    public final Object payload;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Always produces selector 4; the Function0 and Modifier stored here are cast back for
     * pulseRippleContent.
     */
    public AllergyChartComposeLambda(long seed, Function0 items, Modifier payload, int changedFlags, int extraFlags) {
        this.selector = 4;
        this.seed = seed;
        this.items = items;
        this.payload = payload;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.selector) {
            case 0:
                {
                    List items = (List) this.items;
                    Modifier payload = (Modifier) this.payload;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return HistoricalPollenChartV2Kt.recomposeHistoricalPollenChartV2(items, this.seed, payload, this.changedFlags, this.extraFlags, composer, intValue);
                }
            case 1:
                {
                    // Only here are both Object fields Strings. An instance built with selector 1
                    // and a Modifier payload throws ClassCastException on invoke.
                    String items = (String) this.items;
                    String payload = (String) this.payload;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return ProfileDiagnosticPageComposablesKt.recomposeDiagnosticRow(items, payload, this.seed, this.changedFlags, this.extraFlags, composer, intValue);
                }
            case 2:
                {
                    PillPagerData items = (PillPagerData) this.items;
                    Modifier payload = (Modifier) this.payload;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return PillPagerContainerKt.recomposePillPagerContainer(items, payload, this.seed, this.changedFlags, this.extraFlags, composer, intValue);
                }
            case 3:
                {
                    RadarPopupField items = (RadarPopupField) this.items;
                    Modifier payload = (Modifier) this.payload;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return RadarPopupFrameKt.invokeFieldViewRecompose(items, payload, this.seed, this.changedFlags, this.extraFlags, composer, intValue);
                }
            default:
                {
                    Function0 items = (Function0) this.items;
                    Modifier payload = (Modifier) this.payload;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return RadarTimelineKt.pulseRippleContent(this.seed, items, payload, this.changedFlags, this.extraFlags, composer, intValue);
                }
        }
    }

    /**
     * Used for selectors 1 to 3. The seed sits between the objects and the flags in this parameter
     * list, but invoke forwards it in each target's own order.
     */
    public AllergyChartComposeLambda(Object items, Object payload, long seed, int changedFlags, int extraFlags, int selector) {
        this.selector = selector;
        this.items = items;
        this.payload = payload;
        this.seed = seed;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Always produces selector 0, the V2 historical pollen chart, which takes the list first and
     * the seed second.
     */
    public AllergyChartComposeLambda(List items, long seed, Modifier payload, int changedFlags, int extraFlags) {
        this.selector = 0;
        this.items = items;
        this.seed = seed;
        this.payload = payload;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }
}
