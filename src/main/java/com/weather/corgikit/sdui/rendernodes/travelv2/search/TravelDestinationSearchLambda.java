/*
 * Captures a string, a modifier, a content Function2 and two int flags, and when invoked with a
 * Composer and an Integer passes them to one of two recompose functions. Variant 0 calls the
 * destination search content function, and any other value calls the profile diagnostic page
 * function from another package with the same arguments.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;

import kotlin.jvm.functions.Function2;

public final class TravelDestinationSearchLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final String text;
    public final Modifier modifier;
    /**
     * Stored and forwarded as is; this class never invokes it itself.
     */
    public final Function2 content;
    public final int $$changed;
    public final int $$default;

    public TravelDestinationSearchLambda(String text, Modifier modifier, Function2 content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return TravelDestinationSearchContentKt.recomposeDestinationSearchContent(this.text, this.modifier, this.content, this.$$changed, this.$$default, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ProfileDiagnosticPageComposablesKt.recomposeProfileDiagnosticPage(this.text, this.modifier, this.content, this.$$changed, this.$$default, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
