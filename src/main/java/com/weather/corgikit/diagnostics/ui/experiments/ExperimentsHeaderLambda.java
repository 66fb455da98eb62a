/*
 * Holds two strings, a long and int flags, and forwards them with a Composer and an int to either
 * the experiments state pill or the current-conditions header text. The selector is not a
 * parameter; which constructor runs sets it. Parameter order at the call site therefore decides
 * which composable renders.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;

import kotlin.jvm.functions.Function2;

public final class ExperimentsHeaderLambda implements Function2 {
    // Selects which restart lambda body this instance runs.
    public final int switching_field;
    public final String text;
    public final long color;
    public final String secondaryText;
    public final int flags;

    /**
     * The long comes before secondaryText, which builds selector 0, the state pill.
     */
    public ExperimentsHeaderLambda(String text, long color, String secondaryText, int flags) {
        this.switching_field = 0;
        this.text = text;
        this.color = color;
        this.secondaryText = secondaryText;
        this.flags = flags;
    }

    /**
     * Both strings come first, then the long, which builds selector 1, headerTextRestart. For
     * example, new ExperimentsHeaderLambda("a", "b", 5L, 0) renders header text, while ("a", 5L,
     * "b", 0) renders the pill.
     */
    public ExperimentsHeaderLambda(String text, String secondaryText, long color, int flags) {
        this.switching_field = 1;
        this.text = text;
        this.secondaryText = secondaryText;
        this.color = color;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ExperimentsPageKt.statePillContent(this.text, this.color, this.secondaryText, this.flags, composer, intValue);
            // Only selector 1 reaches here, since the constructors set nothing but 0 or 1.
            default:
                Composer __composer = (Composer) obj;
                int $changed = ((Integer) obj2).intValue();
                return CurrentConditionsHeaderModuleKt.headerTextRestart(this.text, this.color, this.secondaryText, this.flags, __composer, $changed);
        }
    }
}
