/*
 * Captures the arguments of three different composables and re-invokes the chosen one when called
 * with a Composer and an Integer. Each constructor writes its arguments into shared, loosely typed
 * slots (subject, payload, content), along with float, int and boolean slots, and fixes kind at 0,
 * 1 or 2. invoke then casts the slots back and rebuilds the target's parameter order. That is the
 * trending graph's solar markers (0), the agenda conveyor stage (1), or the zero-state carousel
 * page (2). The Composer and Integer always go last.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.graphs.data.SolarMarkerType;
import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaCarouselPage;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaConveyorAnimationKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaZeroStateCarouselKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class GraphComposableLambda implements Function2 {
    public final float amount;
    /**
     * count is the first int argument of each constructor. For kind 0 it is the marker int, and
     * for kinds 1 and 2 it is the int passed before the final one.
     */
    public final int count;
    public final Object subject;
    public final Object payload;
    public final boolean enabled;
    public final Object content;
    /**
     * changed always stores the constructor's last int and is forwarded just before the Composer.
     */
    public final int changed;
    public final int kind;

    /**
     * Kind 0 puts the graph in subject, the SolarMarkerType in payload and the content lambda in
     * content.
     */
    public GraphComposableLambda(TrendingConditionsGraph trendingConditionsGraph, SolarMarkerType solarMarkerType, int i, float f, boolean z, Function2 function2, int i2) {
        this.kind = 0;
        this.subject = trendingConditionsGraph;
        this.payload = solarMarkerType;
        this.count = i;
        this.amount = f;
        this.enabled = z;
        this.content = function2;
        this.changed = i2;
    }

    /**
     * Kind 1 puts the State in subject, the ImmutableList in payload and the icon provider in
     * content. Its float and int come first in the target call, matching this constructor's order.
     */
    public GraphComposableLambda(float f, int i, State state, ImmutableList immutableList, boolean z, WeatherIconResourceProvider weatherIconResourceProvider, int i2) {
        this.kind = 1;
        this.amount = f;
        this.count = i;
        this.subject = state;
        this.payload = immutableList;
        this.enabled = z;
        this.content = weatherIconResourceProvider;
        this.changed = i2;
    }

    /**
     * Kind 2 puts the page in subject, the Function1 in payload and the Modifier in content. Here
     * the Modifier, not a lambda, occupies content, so the casts in invoke differ per kind.
     */
    public GraphComposableLambda(AgendaCarouselPage agendaCarouselPage, boolean z, float f, Function1 function1, Modifier modifier, int i, int i2) {
        this.kind = 2;
        this.subject = agendaCarouselPage;
        this.enabled = z;
        this.amount = f;
        this.payload = function1;
        this.content = modifier;
        this.count = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts subject, payload and content to the types its constructor stored.
        // Reusing a slot for a different type in a constructor requires updating the matching
        // branch, or invoke throws ClassCastException.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return TrendingConditionsGraph.recomposeSolarMarkers((TrendingConditionsGraph) this.subject, (SolarMarkerType) this.payload, this.count, this.amount, this.enabled, (Function2) this.content, this.changed, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return AgendaConveyorAnimationKt.conveyorStageUpdate(this.amount, this.count, (State) this.subject, (ImmutableList) this.payload, this.enabled, (WeatherIconResourceProvider) this.content, this.changed, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return AgendaZeroStateCarouselKt.pageContentRecomposed((AgendaCarouselPage) this.subject, this.enabled, this.amount, (Function1) this.payload, (Modifier) this.content, this.count, this.changed, composer3, intValue3);
        }
    }
}
