/*
 * Stores the arguments for one of three composable functions and replays them when invoke is
 * called with a Composer and an int. Which function runs is fixed by the constructor used, since
 * each one writes its own constant into arity. invoke casts anchor to String for the first two
 * targets and to Function2 for the third, matching the type each constructor accepted.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarRegionKt;

import kotlin.jvm.functions.Function2;

// Captures composable arguments and forwards invoke(Composer, Int) to the function chosen by the constructor used.
public final class ComposableWrapperLambda implements Function2 {

    public final long arg0;
    public final int arg1;
    public final int defaultMask;
    public final float arg2;
    public final Modifier arg3;
    public final Object anchor;
    public final int arity;

    /**
     * The constructors differ only in parameter order or anchor type, so the compiler's overload
     * choice decides the target. (Modifier, String, ...) gives 0, (String, long, float, Modifier,
     * ...) gives 1, and a Function2 anchor gives 2.
     */
    public ComposableWrapperLambda(final Modifier arg3, final String anchor, final long arg0, final float arg2, final int arg1, final int defaultMask) {
        this.arg3 = arg3;
        this.anchor = anchor;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.defaultMask = defaultMask;
        this.arity = 0;
    }

    public ComposableWrapperLambda(final String anchor, final long arg0, final float arg2, final Modifier arg3, final int arg1, final int defaultMask) {
        this.anchor = anchor;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.defaultMask = defaultMask;
        this.arity = 1;
    }

    public ComposableWrapperLambda(final Function2 anchor, final Modifier arg3, final long arg0, final float arg2, final int arg1, final int defaultMask) {
        this.anchor = anchor;
        this.arg3 = arg3;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.defaultMask = defaultMask;
        this.arity = 2;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (arity) {
            case 0:
                // Arguments go out as arg3, anchor, arg0, arg2, arg1, defaultMask, then the two
                // invoke parameters. The third case moves anchor ahead of arg3.
                return CurrentConditionsHeaderModuleKt.currentTemperatureText(arg3, (String) anchor, arg0, arg2, arg1, defaultMask, (Composer) p0, (Integer) p1);
            case 1:
                return CurrentConditionsHeaderKt.headerTextContent(arg3, (String) anchor, arg0, arg2, arg1, defaultMask, (Composer) p0, (Integer) p1);
            default:
                return NavBarRegionKt.navBarRegionItem((Function2) anchor, arg3, arg0, arg2, arg1, defaultMask, (Composer) p0, (Integer) p1);
        }
    }
}
