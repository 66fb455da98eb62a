/*
 * Holds the arguments of a social login button call. invoke forwards them, together with its
 * Composer and Integer, to SocialLoginButtonKt.recomposeSocialLoginButton.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class SocialLoginButtonLambda implements Function2 {
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ int intArg1;
    public final /* synthetic */ boolean flag1;
    public final /* synthetic */ String label;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ int intArg2;
    public final /* synthetic */ int intArg3;

    /**
     * label comes before flag1 here, the reverse of the field order. invoke follows this parameter
     * order, passing intArg1, then label, then flag1, so the order in which the fields are
     * declared does not affect the call.
     */
    public SocialLoginButtonLambda(Modifier modifier, int intArg1, String label, boolean flag1, Function0 onClick, int intArg2, int intArg3) {
        this.modifier = modifier;
        this.intArg1 = intArg1;
        this.flag1 = flag1;
        this.label = label;
        this.onClick = onClick;
        this.intArg2 = intArg2;
        this.intArg3 = intArg3;
    }

    @Override
    public final /* synthetic */ Object invoke(Object arg1, Object arg2) {
        return SocialLoginButtonKt.recomposeSocialLoginButton((Modifier)this.modifier, (int)this.intArg1, (String)this.label, (boolean)this.flag1, (Function0)this.onClick, (int)this.intArg2, (int)this.intArg3, (Composer)arg1, (Integer)arg2);
    }
}
