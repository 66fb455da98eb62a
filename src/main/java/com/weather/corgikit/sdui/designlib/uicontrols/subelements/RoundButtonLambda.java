/*
 * Captures the arguments of a round button call so that invoke, given a Composer and an Integer,
 * passes them to RoundButtonKt.recomposeOnBlurImage with those two values appended.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class RoundButtonLambda implements Function2 {
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ String label;
    public final /* synthetic */ boolean flag1;
    public final /* synthetic */ boolean flag2;
    public final /* synthetic */ int intArg1;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ int intArg2;
    public final /* synthetic */ int intArg3;

    /**
     * Every field is final and set only here, so each invoke replays the same modifier, label,
     * flags, click handler and int values. The Composer and Integer are the only inputs that
     * change between calls.
     */
    public RoundButtonLambda(Modifier modifier, String label, boolean flag1, boolean flag2, int intArg1, Function0 onClick, int intArg2, int intArg3) {
        this.modifier = modifier;
        this.label = label;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.intArg1 = intArg1;
        this.onClick = onClick;
        this.intArg2 = intArg2;
        this.intArg3 = intArg3;
    }

    @Override
    public final /* synthetic */ Object invoke(Object obj, Object obj2) {
        return RoundButtonKt.recomposeOnBlurImage((Modifier)this.modifier, (String)this.label, (boolean)this.flag1, (boolean)this.flag2, (int)this.intArg1, (Function0)this.onClick, (int)this.intArg2, (int)this.intArg3, (Composer)obj, (Integer)obj2);
    }
}
