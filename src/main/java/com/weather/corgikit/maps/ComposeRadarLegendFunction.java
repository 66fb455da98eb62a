/*
 * Adapts two composables with nine captured arguments into Compose content lambdas, choosing the
 * target by which constructor built the instance. The resources and texts slots are typed Object
 * because they hold different types per case. Case 0 stores a ResourceProvider and a String in
 * them, and case 1 stores a Function1 and a RoutinesEventNameInputTexts. invoke casts them back
 * and passes the Composer and the unboxed Integer last.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.routines.RoutinesEventNameInputKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesEventNameInputTexts;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeRadarLegendFunction implements Function2 {
    // Selects which composable invoke dispatches to.
    public final int caseIndex;
    public final String title;
    public final long timestamp;
    public final boolean enabled;
    public final String subtitle;
    public final Object resources;
    public final Object texts;
    public final Modifier modifier;
    public final int flagA;
    public final int flagB;

    /**
     * Sets caseIndex 0 for the legend header. str3 lands in texts and resourceProvider in
     * resources, matching the casts in invoke.
     */
    public ComposeRadarLegendFunction(String str, long j, boolean z, String str2, ResourceProvider resourceProvider, String str3, Modifier modifier, int i2, int i3) {
        this.caseIndex = 0;
        this.title = str;
        this.timestamp = j;
        this.enabled = z;
        this.subtitle = str2;
        this.resources = resourceProvider;
        this.texts = str3;
        this.modifier = modifier;
        this.flagA = i2;
        this.flagB = i3;
    }

    /**
     * Sets caseIndex 1, storing the Function1 in resources and the texts object in texts. This is
     * the reverse of the slot names, and invoke undoes it by casting each slot to the type stored
     * here.
     */
    public ComposeRadarLegendFunction(String str, String str2, RoutinesEventNameInputTexts routinesEventNameInputTexts, Function1 function1, long j, boolean z, Modifier modifier, int i2, int i3) {
        this.caseIndex = 1;
        this.title = str;
        this.subtitle = str2;
        this.texts = routinesEventNameInputTexts;
        this.resources = function1;
        this.timestamp = j;
        this.enabled = z;
        this.modifier = modifier;
        this.flagA = i2;
        this.flagB = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                return RadarLegendKt.legendHeader(this.title, this.timestamp, this.enabled, this.subtitle, (ResourceProvider) this.resources, (String) this.texts, this.modifier, this.flagA, this.flagB, (Composer) obj, ((Integer) obj2).intValue());
            // Reached only through the second constructor. No constructor takes caseIndex as a
            // parameter, so the casts always match the stored types.
            default:
                return RoutinesEventNameInputKt.eventNameInput(this.title, this.subtitle, (RoutinesEventNameInputTexts) this.texts, (Function1) this.resources, this.timestamp, this.enabled, this.modifier, this.flagA, this.flagB, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
