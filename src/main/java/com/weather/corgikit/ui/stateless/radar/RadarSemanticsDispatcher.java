/*
 * Routes a single argument to one of ten targets chosen by a fixed variant number, letting one
 * Function1 class stand for several semantics, integer and transition callbacks. Most variants
 * expect a semantics receiver. Variants 4 and 6 expect an Integer, and variant 8 expects an
 * AnimatedContentTransitionScope. invoke casts the argument accordingly and returns the target's
 * result.
 */
package com.weather.corgikit.ui.stateless.radar;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class RadarSemanticsDispatcher implements Function1 {
    public final int variant;

    public RadarSemanticsDispatcher(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variants 0 to 8 map one to one. Every other value, including 9 and any negative, runs
        // traversalGroupSemantics with the argument cast to a semantics receiver.
        switch (this.variant) {
            case 0:
                return RadarPopupStormCellKt.applyTitleSemantics((SemanticsPropertyReceiver) obj);
            case 1:
                return RadarPopupThreatAnalysisKt.clearGaugeSemantics((SemanticsPropertyReceiver) obj);
            case 2:
                return RadarPopupThreatAnalysisKt.clearThreatRowSemantics((SemanticsPropertyReceiver) obj);
            case 3:
                return RadarPopupThreatAnalysisKt.applyCardHeadingSemantics((SemanticsPropertyReceiver) obj);
            case 4:
                return RadarPopupTropicalKt.ignoreIntLambda((Integer) obj);
            case 5:
                return RadarPopupTropicalKt.applyHeadingSemantics((SemanticsPropertyReceiver) obj);
            case 6:
                return RadarPopupWildfireKt.wildfirePopupPreviewInnerLambda((Integer) obj);
            case 7:
                return RadarPopupWildfireKt.radarWildfirePopupSemanticsLambda((SemanticsPropertyReceiver) obj);
            case 8:
                return RadarTimelineKt.morphTransition((AnimatedContentTransitionScope) obj);
            default:
                return RadarTimelineKt.traversalGroupSemantics((SemanticsPropertyReceiver) obj);
        }
    }
}
