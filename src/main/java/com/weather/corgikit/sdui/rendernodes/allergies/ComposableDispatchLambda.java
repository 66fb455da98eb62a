/*
 * Packs the arguments for one of four composable calls into a two-argument function object, so the
 * call can be made later with just a Composer and an Integer. A constructor fixes branch and the
 * captured values. invoke then casts content and modifier to the types that branch needs. It
 * passes them, with amount and both bit fields, to the chosen function and returns that function's
 * result. Every field is final, so an instance reaches the same target on every call.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.utils.AnimationControlKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.corgikit.ui.stateless.pillpager.PillPagerContainerKt;
import com.weather.corgikit.ui.stateless.pillpager.PillPagerData;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatchLambda implements Function2 {
    /**
     * Holds a List for branch 0, a Function0 for branch 1, a String for branch 2 and a
     * PillPagerData for any other branch. If the type does not match the branch, the cast in
     * invoke throws ClassCastException.
     */
    public final Object content;
    public final long amount;
    /**
     * Typed as Object because branch 2 stores a String here instead of a Modifier, read as the
     * second text argument of diagnosticRow.
     */
    public final Object modifier;
    public final int changedBits;
    public final int defaultBits;
    // Selects which composable this instance forwards to.
    public final int branch;

    /**
     * General form with an explicit branch, and the only constructor that can produce branch 2 or
     * the pill pager branch. It checks nothing, so content and modifier must already have the
     * types invoke expects for the branch given.
     */
    public ComposableDispatchLambda(
            Object content, Object modifier, long amount,
            int changedBits, int defaultBits, int branch
    ) {
        this.branch = branch;
        this.content = content;
        this.modifier = modifier;
        this.amount = amount;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Always produces branch 0, the pollen chart call.
     */
    public ComposableDispatchLambda(
            List content, long amount,
            Modifier modifier, int changedBits, int defaultBits
    ) {
        this.branch = 0;
        this.content = content;
        this.amount = amount;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Always produces branch 1. It differs from the List overload by taking the long first and a
     * Function0 second.
     */
    public ComposableDispatchLambda(
            long amount, Function0 content,
            Modifier modifier, int changedBits, int defaultBits
    ) {
        this.branch = 1;
        this.amount = amount;
        this.content = content;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object param, Object param2) {
        Object composableG;
        // Any branch value other than 0, 1 or 2, including negative ones, lands in the default
        // case. The argument order differs per target: amount goes second for the chart, first for
        // the animation control and third for the other two.
        switch (this.branch) {
            case 0: {
                List readings = (List) this.content;
                Modifier modifier = (Modifier) this.modifier;
                Composer composer = (Composer) param;
                // param must be a Composer and param2 an Integer. Any other type throws
                // ClassCastException before the target is called.
                int changed = (Integer) param2;
                composableG = HistoricalPollenChartV2Kt.rerunPollenChartContent(
                        readings, this.amount, modifier,
                        this.changedBits, this.defaultBits, composer, changed
                );
                break;
            }
            case 1: {
                Function0 content = (Function0) this.content;
                Modifier modifier = (Modifier) this.modifier;
                Composer composer = (Composer) param;
                int changed = (Integer) param2;
                composableG = AnimationControlKt.rerunAnimationControl(
                        this.amount, content, modifier,
                        this.changedBits, this.defaultBits, composer, changed
                );
                break;
            }
            case 2: {
                String label = (String) this.content;
                String mode = (String) this.modifier;
                Composer composer = (Composer) param;
                int changed = (Integer) param2;
                composableG = ProfileDiagnosticPageComposablesKt.diagnosticRow(
                        label, mode, this.amount,
                        this.changedBits, this.defaultBits, composer, changed
                );
                break;
            }
            default: {
                PillPagerData data = (PillPagerData) this.content;
                Modifier modifier = (Modifier) this.modifier;
                Composer composer = (Composer) param;
                int changed = (Integer) param2;
                composableG = PillPagerContainerKt.rerunPillPagerContainer(
                        data, modifier, this.amount,
                        this.changedBits, this.defaultBits, composer, changed
                );
                break;
            }
        }
        return composableG;
    }
}
