/*
 * Captures the arguments for either a pollen bar column or a settings row glyph and replays them
 * when invoked with a Composer and an Integer. Each constructor fixes branch according to its
 * parameter shape. invoke then reads content as an ImmutableList or a String to match. index,
 * fraction, modifier and both bit fields are passed through unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.settings.SettingsRowsKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class HourlyPollenComposableLambda implements Function2 {
    public final int index;
    /**
     * Holds an ImmutableList when branch is 0 and a String otherwise. The cast in invoke relies on
     * the constructor having set the matching branch.
     */
    public final Object content;
    public final Modifier modifier;
    public final float fraction;
    public final int changedBits;
    public final int defaultBits;
    // Selects which composable this instance forwards to.
    public final int branch;

    /**
     * Sets branch 1, which invoke treats as its default case. This overload takes index first and
     * fraction after modifier. The list overload takes index second and fraction before modifier.
     */
    public HourlyPollenComposableLambda(
            int index, String text, Modifier modifier,
            float fraction, int changedBits, int defaultBits
    ) {
        this.branch = 1;
        this.index = index;
        this.content = text;
        this.modifier = modifier;
        this.fraction = fraction;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Sets branch 0, the only value that reaches the bar column.
     */
    public HourlyPollenComposableLambda(
            ImmutableList list, int index,
            float fraction, Modifier modifier, int changedBits, int defaultBits
    ) {
        this.branch = 0;
        this.content = list;
        this.index = index;
        this.fraction = fraction;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object param, Object param2) {
        Object composerL;
        // Only branch 0 is tested explicitly, so any other value falls through to the settings row
        // glyph.
        switch (this.branch) {
            case 0: {
                ImmutableList readings = (ImmutableList) this.content;
                Composer composer = (Composer) param;
                int changed = (Integer) param2;
                composerL = HourlyPollenBarChartKt.rerunPollenBarColumn(
                        readings, this.index, this.fraction, this.modifier,
                        this.changedBits, this.defaultBits, composer, changed
                );
                break;
            }
            default: {
                String id = (String) this.content;
                Composer composer = (Composer) param;
                int changed = (Integer) param2;
                // This target receives modifier before fraction, the reverse of the bar column
                // call.
                composerL = SettingsRowsKt.renderRowGlyph(
                        this.index, id, this.modifier, this.fraction,
                        this.changedBits, this.defaultBits, composer, changed
                );
                break;
            }
        }
        return composerL;
    }
}
