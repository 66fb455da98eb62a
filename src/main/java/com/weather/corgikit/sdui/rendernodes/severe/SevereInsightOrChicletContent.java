/*
 * Captures a modifier, three strings, an enabled flag, a click callback and two ints, and replays
 * them into a renderer when invoked with a composer and an int. As in the other content classes
 * here, the constructor used decides the target: modifier-first yields the chiclet and title-first
 * yields the severe insight header. Both renderers get the fields in the same order, so only the
 * constructor signature tells them apart.
 */
package com.weather.corgikit.sdui.rendernodes.severe;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.trips.elements.ChicletKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SevereInsightOrChicletContent implements Function2 {
    public final int index;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String label;
    public final boolean enabled;
    /**
     * Passed through without being called here, so the chosen renderer decides when, or whether,
     * the callback runs.
     */
    public final Function0 onClick;
    /**
     * Forwarded with flags, ahead of the composer and the call's int, and not read anywhere in
     * this class.
     */
    public final int style;
    public final int flags;

    /**
     * Modifier first sets index 1, routing invoke to the chiclet renderer.
     */
    public SevereInsightOrChicletContent(Modifier modifier, String title, String subtitle, String label, boolean enabled, Function0 onClick, int style, int flags) {
        this.index = 1;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.style = style;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return SevereInsightHeaderKt.severeInsightHeaderContent(this.modifier, this.title, this.subtitle, this.label, this.enabled, this.onClick, this.style, this.flags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return ChicletKt.chicletContent(this.modifier, this.title, this.subtitle, this.label, this.enabled, this.onClick, this.style, this.flags, composer, intValue);
            }
        }
    }

    /**
     * Title first sets index 0, routing invoke to the severe insight header, so reordering these
     * arguments changes what is drawn.
     */
    public SevereInsightOrChicletContent(String title, String subtitle, String label, Modifier modifier, boolean enabled, Function0 onClick, int style, int flags) {
        this.index = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.style = style;
        this.flags = flags;
    }
}
