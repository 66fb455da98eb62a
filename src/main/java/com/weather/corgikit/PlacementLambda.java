/*
 * Adapts one Compose placement step to a Kotlin one-argument function. The constructor captures a
 * Placeable, a packed long offset and a float fraction. invoke receives the
 * Placeable.PlacementScope and passes all four values to one of two placement helpers, chosen by
 * classId.
 */
package com.weather.corgikit;

import androidx.compose.ui.layout.Placeable;

import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;

import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
    /**
     * Picks the helper: 0 calls MeasureScopeExtKt.placeWithOffset, and every other value,
     * negatives included, calls RadarTimelineKt.placeTimeline.
     */
    public final int classId;
    public final Placeable placeable;
    public final long offset;
    public final float fraction;

    public PlacementLambda(Placeable placeable, long offset, float fraction, int classId) {
        this.classId = classId;
        this.placeable = placeable;
        this.offset = offset;
        this.fraction = fraction;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                float f = this.fraction;
                // The argument must be a Placeable.PlacementScope, or the cast throws
                // ClassCastException before any placement happens.
                return MeasureScopeExtKt.placeWithOffset(this.placeable, this.offset, f, (Placeable.PlacementScope) obj);
            default:
                float f2 = this.fraction;
                return RadarTimelineKt.placeTimeline(this.placeable, this.offset, f2, (Placeable.PlacementScope) obj);
        }
    }
}
