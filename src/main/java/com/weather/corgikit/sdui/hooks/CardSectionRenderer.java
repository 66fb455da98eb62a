/*
 * Renders one of three card sections through a single three-argument composable function. Each
 * branch receives a layout scope, a Composer and an int. The captured subject and size are passed
 * with them to a diagnostics badge title, a current-conditions temperature row or a travel
 * flight-status cluster.
 */
package com.weather.corgikit.sdui.hooks;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelFlightStatus;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;

import kotlin.jvm.functions.Function3;

public final class CardSectionRenderer implements Function3 {
    // Selects which call invoke makes.
    public final int kind;
    /**
     * A String for kind 0, a CurrentConditionsHeaderViewModel.UI for kind 1 and a
     * TravelFlightStatus otherwise. No check happens at construction, so a mismatch only shows as
     * ClassCastException when invoke runs.
     */
    public final Object subject;
    /**
     * Passed unchanged as the second argument in every branch, directly after the subject.
     */
    public final long sizeDp;

    public CardSectionRenderer(Object subject, long sizeDp, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.sizeDp = sizeDp;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Example: kind 0 with subject "Title" casts the first argument to LazyItemScope
                // and calls renderBadgeTitleItem("Title", sizeDp, ...).
                return DiagnosticsHookKt.renderBadgeTitleItem((String) this.subject, this.sizeDp, lazyItemScope, composer, intValue);
            }
            case 1: {
                BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return CurrentConditionsHeaderModuleKt.currentTemperatureAndWeatherInsightRow((CurrentConditionsHeaderViewModel.UI) this.subject, this.sizeDp, boxWithConstraintsScope, composer, intValue);
            }
            // Reached by every kind other than 0 and 1.
            default: {
                FlowRowScope flowRowScope = (FlowRowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return TravelTripCardKt.travelTripStatusCluster((TravelFlightStatus) this.subject, this.sizeDp, flowRowScope, composer, intValue);
            }
        }
    }
}
