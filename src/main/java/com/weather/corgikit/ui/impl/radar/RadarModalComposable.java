/*
 * Captures the inputs of either a pane modal or a radar popup and replays them as a two-argument
 * function of a Composer and an int. Both constructors store their arguments in the same shared,
 * untyped fields and fix kind. So the constructor used decides both how invoke() casts those
 * fields back and which content function it calls. Only the float value has the same type in both
 * cases.
 */
package com.weather.corgikit.ui.impl.radar;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.ui.stateless.FormFactor;
import com.weather.util.ui.ResourceProvider;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RadarModalComposable implements Function2 {
    /**
     * These slots are reused by both constructors, and their real type depends on kind: for
     * example, first holds an ApplicationModal for kind 0 but a RadarPopup for kind 1.
     */
    public final Object first;
    public final Object second;
    public final float value;
    /**
     * Typed as the base Function because kind 0 stores a Function0 here and kind 1 stores a
     * Function1.
     */
    public final Function function;
    public final Object last;
    public final Object third;
    // Selects which call invoke() makes; set by the constructor used.
    public final int kind;

    /**
     * Sets kind 0. The two actions go into function and last, which invoke() later casts back to
     * Function0.
     */
    public RadarModalComposable(ApplicationModal applicationModal, RadarHost.Pushed pushed, FormFactor formFactor, float f, Function0 firstAction, Function0 secondAction) {
        this.kind = 0;
        this.first = applicationModal;
        this.second = pushed;
        this.third = formFactor;
        this.value = f;
        this.function = firstAction;
        this.last = secondAction;
    }

    /**
     * Sets kind 1. The callback takes one argument, and the ResourceProvider goes into last rather
     * than into a Function slot.
     */
    public RadarModalComposable(RadarPopup radarPopup, RadarChromeState radarChromeState, RadarPageViewModel radarPageViewModel, Function1 callback, float f, ResourceProvider resourceProvider) {
        this.kind = 1;
        this.first = radarPopup;
        this.second = radarChromeState;
        this.third = radarPageViewModel;
        this.function = callback;
        this.value = f;
        this.last = resourceProvider;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // For objects built through these constructors the casts below match, because kind and the
        // field types are set together.
        switch (this.kind) {
            case 0: {
                ApplicationModal applicationModal = (ApplicationModal) this.first;
                RadarHost.Pushed pushed = (RadarHost.Pushed) this.second;
                FormFactor formFactor = (FormFactor) this.third;
                float f = this.value;
                Function0 firstAction = (Function0) this.function;
                Function0 secondAction = (Function0) this.last;
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                return PushedRadarRouteKt.paneModalContent(applicationModal, pushed, formFactor, f, firstAction, secondAction, composer, flags);
            }
            default: {
                RadarPopup radarPopup = (RadarPopup) this.first;
                RadarChromeState radarChromeState = (RadarChromeState) this.second;
                RadarPageViewModel radarPageViewModel = (RadarPageViewModel) this.third;
                Function1 callback = (Function1) this.function;
                float f = this.value;
                ResourceProvider resourceProvider = (ResourceProvider) this.last;
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                return RadarKt.popupContent(radarPopup, radarChromeState, radarPageViewModel, callback, f, resourceProvider, composer, flags);
            }
        }
    }
}
