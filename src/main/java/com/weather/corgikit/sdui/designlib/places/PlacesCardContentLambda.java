package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures the full argument set of a saved places card and replays it on recomposition: Compose
 * calls invoke with a Composer and an Int, and the chosen target receives the fourteen stored
 * values followed by those two. kind 0 calls savedPlacesCard and any other kind calls
 * savedPlacesCardContent with identical arguments, so the two differ only in which function
 * renders.
 */
public final class PlacesCardContentLambda implements Function2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final PlaceCardData data;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    /**
     * Kept boxed, so null can be stored and is handed on as is.
     */
    public final Integer badge;
    /**
     * Long passed on unchanged right after badge.
     */
    public final long timeMillis;
    public final MutableTransitionState transitionState;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final boolean flag5;
    public final int index;
    public final int count;
    public final int offset;

    /**
     * Every field is final and set only here, so one instance always renders the same card state;
     * changed values need a new instance.
     */
    public PlacesCardContentLambda(PlaceCardData data, boolean flag1, boolean flag2, boolean flag3, boolean flag4, Integer badge, long timeMillis, MutableTransitionState transitionState, Function1 onChange, Function0 onDismiss, boolean flag5, int index, int count, int offset, int kind) {
        this.kind = kind;
        this.data = data;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.badge = badge;
        this.timeMillis = timeMillis;
        this.transitionState = transitionState;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.flag5 = flag5;
        this.index = index;
        this.count = count;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        // The Int is unboxed before the Composer is cast, so a null obj2 throws
        // NullPointerException even when obj is a valid Composer.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;

        switch (this.kind) {
            case 0:
                unit = PlacesCardKt.savedPlacesCard(data, flag1, flag2, flag3, flag4, badge, timeMillis, transitionState, onChange, onDismiss, flag5, index, count, offset, composer, intValue);
                return unit;
            default:
                unit = PlacesCardKt.savedPlacesCardContent(data, flag1, flag2, flag3, flag4, badge, timeMillis, transitionState, onChange, onDismiss, flag5, index, count, offset, composer, intValue);
                return unit;
        }
    }
}
